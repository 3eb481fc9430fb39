/*
 * Answers Paper's asynchronous tab completion for command lines with the registered command names.
 * It sets the suggestions and marks the event handled only when there are any, so an empty result
 * leaves the event untouched.
 */
package kr.dordadex.springbukkit.support.paper

import com.destroystokyo.paper.event.server.AsyncTabCompleteEvent
import kr.dordadex.springbukkit.command.CommandTabCompletionProvider
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener

class PaperTabCompleter(private val commandTabCompletionProvider: CommandTabCompletionProvider) : Listener {
    @EventHandler
    fun onAsyncTabComplete(event: AsyncTabCompleteEvent) {
        if (!event.isCommand) return
        val completions = commandTabCompletionProvider.getCompletions(event.buffer)
        if (completions.isNotEmpty()) {
            event.completions = completions
            event.isHandled = true
        }
    }
}
