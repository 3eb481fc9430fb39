/*
 * As each Spring bean finishes initialising, the registry stores a command for each of its public
 * methods annotated with CommandMapping, keyed by the annotation's value. Each command only
 * forwards execution to an executor, which must be assigned before the command runs.
 */
package kr.dordadex.springbukkit.command

import java.lang.reflect.Method
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.springframework.beans.factory.config.BeanPostProcessor
import org.springframework.core.KotlinDetector
import org.springframework.stereotype.Component

@Target(AnnotationTarget.FUNCTION)
annotation class CommandMapping(val value: String)

class RegistrableCommandMapping(name: String, val controllerInstance: Any, val mappingMethod: Method) : Command(name) {
    lateinit var executor: CommandExecutor
    /**
     * Skips the first parameter, which receives the CommandContext, and for a suspend method also
     * the trailing Continuation parameter; suspend wait(context, millis) gives [long].
     */
    val argumentTypes = mappingMethod.parameterTypes.drop(1)
        .let { if (KotlinDetector.isSuspendingFunction(mappingMethod)) it.dropLast(1) else it }

    override fun execute(sender: CommandSender, commandLabel: String, args: Array<String>) =
        executor.onCommand(sender, this, commandLabel, args)
}

@Component
class CommandMappingRegistry : BeanPostProcessor {
    val mappings = mutableMapOf<String, RegistrableCommandMapping>()

    override fun postProcessAfterInitialization(bean: Any, beanName: String): Any {
        for (method in bean.javaClass.methods) {
            val name = method.getAnnotation(CommandMapping::class.java)?.value ?: continue
            // A later method with the same name replaces the earlier one.
            mappings[name] = RegistrableCommandMapping(name, bean, method)
        }
        return bean
    }
}
