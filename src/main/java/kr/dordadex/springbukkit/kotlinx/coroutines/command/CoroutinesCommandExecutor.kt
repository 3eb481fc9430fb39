/*
 * Runs command handler methods by launching suspending ones as coroutines in the command scope and
 * handing the others to the base executor. The suspending branch returns once the coroutine is
 * launched, so the handler finishes later on whatever dispatcher that scope uses. The command
 * context goes first among the handler's arguments, after the controller receiver and ahead of the
 * converted parameters.
 */
package kr.dordadex.springbukkit.kotlinx.coroutines.command

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.full.callSuspend
import kotlin.reflect.jvm.kotlinFunction
import kr.dordadex.springbukkit.command.CommandContext
import kr.dordadex.springbukkit.command.CommandContextHolder
import kr.dordadex.springbukkit.command.CommandFeedbackSource
import kr.dordadex.springbukkit.command.CommandMappingRegistry
import kr.dordadex.springbukkit.command.GenericCommandExecutor
import kr.dordadex.springbukkit.command.RegistrableCommandMapping
import org.springframework.beans.factory.annotation.Qualifier
import org.springframework.beans.factory.config.BeanDefinition
import org.springframework.context.annotation.Primary
import org.springframework.context.annotation.Role
import org.springframework.core.KotlinDetector
import org.springframework.core.convert.ConversionService
import org.springframework.stereotype.Component

@Primary
@Component
@Role(BeanDefinition.ROLE_INFRASTRUCTURE)
open class CoroutinesCommandExecutor(
    @Qualifier("commandCoroutineScope")
    private val coroutineScope: CoroutineScope,
    commandMappingRegistry: CommandMappingRegistry,
    commandFeedbackSource: CommandFeedbackSource,
    commandContextHolder: CommandContextHolder,
    conversionService: ConversionService,
): GenericCommandExecutor(commandMappingRegistry, commandFeedbackSource, commandContextHolder, conversionService) {

    override fun invokeMapping(
        mapping: RegistrableCommandMapping,
        context: CommandContext,
        convertedParameters: Array<Any?>,
    ) {
        if (KotlinDetector.isSuspendingFunction(mapping.mappingMethod)) {
            coroutineScope.launch {
                // The holder is assigned inside the launched coroutine, so the value is set when
                // the handler actually runs rather than when the launch was requested.
                commandContextHolder.context = context
                // If the Java method has no Kotlin function counterpart, this throws a
                // NullPointerException inside the coroutine.
                val kotlinFunction = mapping.mappingMethod.kotlinFunction!!
                kotlinFunction.callSuspend(
                    mapping.controllerInstance,
                    context,
                    *convertedParameters,
                )
            }
        } else {
            // Non-suspending methods use the inherited invocation unchanged.
            super.invokeMapping(mapping, context, convertedParameters)
        }
    }
}
