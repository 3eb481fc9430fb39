/*
 * Runs a mapped command by converting each raw argument to the method's parameter type through the
 * ConversionService, then calling the method with a fresh CommandContext first. A wrong argument
 * count or a failed conversion sends the usage text instead; either way the server is told the
 * command was handled.
 */
package kr.dordadex.springbukkit.command

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.springframework.core.convert.ConversionService
import org.springframework.stereotype.Component

@Component
open class GenericCommandExecutor(
    private val commandMappingRegistry: CommandMappingRegistry,
    private val commandFeedbackSource: CommandFeedbackSource,
    protected val commandContextHolder: CommandContextHolder,
    private val conversionService: ConversionService,
) : CommandExecutor {

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean {
        val mapping = commandMappingRegistry.mappings.getValue(command.name)
        val types = mapping.argumentTypes
        // Only the count check and the conversions are caught, so an exception thrown by the
        // handler itself propagates instead of printing usage.
        val convertedParameters = runCatching {
            check(args.size == types.size)
            Array(args.size) { conversionService.convert(args[it], types[it]) }
        }
        convertedParameters.onSuccess { invokeMapping(mapping, CommandContext(sender, args), it) }
            .onFailure { sender.sendMessage(commandFeedbackSource.getUsage(mapping)) }
        return true
    }

    open fun invokeMapping(mapping: RegistrableCommandMapping, context: CommandContext, convertedParameters: Array<Any?>) {
        commandContextHolder.context = context
        mapping.mappingMethod.invoke(mapping.controllerInstance, context, *convertedParameters)
    }
}

@Component
class CommandFeedbackSource {
    /**
     * For add(context, Int, Int) this gives "Usage: /add <int> <int>".
     */
    fun getUsage(mapping: RegistrableCommandMapping) =
        "Usage: /${mapping.name}" + mapping.argumentTypes.joinToString("") { " <${it.simpleName}>" }
}
