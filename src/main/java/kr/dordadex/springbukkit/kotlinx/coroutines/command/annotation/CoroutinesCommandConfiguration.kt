/*
 * Supplies the coroutine scope used for command execution. It takes the scope from a configurer
 * when one provides it and otherwise falls back to the plugin scope.
 */
package kr.dordadex.springbukkit.kotlinx.coroutines.command.annotation

import kotlinx.coroutines.CoroutineScope
import org.springframework.beans.factory.ObjectProvider
import org.springframework.beans.factory.config.BeanDefinition.ROLE_INFRASTRUCTURE
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Role

@Role(ROLE_INFRASTRUCTURE)
@Configuration
open class CoroutinesCommandConfiguration {

    @Bean
    @Role(ROLE_INFRASTRUCTURE)
    open fun commandCoroutineScope(
        pluginCoroutineScope: CoroutineScope,
        commandConfigurers: ObjectProvider<CoroutinesCommandConfigurer>,
    ): CoroutineScope {
        // singleOrNull yields null when there are zero configurers or more than one, so having two
        // configurers also falls back to the plugin scope.
        val commandConfigurer = commandConfigurers.singleOrNull()
        return commandConfigurer?.getCoroutineScope() ?: pluginCoroutineScope
    }
    
}
