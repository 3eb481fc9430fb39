/*
 * Suggests registered command names that start with the typed text, and none once a space shows
 * arguments have begun; "/ad" gives ["add"].
 */
package kr.dordadex.springbukkit.command

import org.springframework.stereotype.Component

@Component
class CommandTabCompletionProvider(private val commandMappingRegistry: CommandMappingRegistry) {
    fun getCompletions(commandLine: String): List<String> {
        val typed = commandLine.removePrefix("/")
        return if (' ' in typed) emptyList() else commandMappingRegistry.mappings.keys.filter { it.startsWith(typed) }
    }
}
