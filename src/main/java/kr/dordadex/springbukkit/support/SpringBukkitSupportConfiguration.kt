/*
 * Registers a PaperTabCompleter bean that wraps the command tab-completion provider, but only when
 * Paper's async tab-complete event class is on the classpath.
 */
package kr.dordadex.springbukkit.support

import kr.dordadex.springbukkit.command.CommandTabCompletionProvider
import kr.dordadex.springbukkit.support.paper.PaperTabCompleter
import org.springframework.beans.factory.config.BeanDefinition
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Role
import org.springframework.context.annotation.Scope
import org.springframework.context.annotation.ScopedProxyMode

@Configuration
open class SpringBukkitSupportConfiguration {
    
    /**
     * The condition names the class as a string, so this configuration still loads on servers
     * without Paper; there the bean is simply not created.
     */
    @ConditionalOnClass(name = ["com.destroystokyo.paper.event.server.AsyncTabCompleteEvent"])
    @Bean
    @Scope(proxyMode = ScopedProxyMode.DEFAULT)
    @Role(BeanDefinition.ROLE_INFRASTRUCTURE)
    open fun paperTabCompleter(commandTabCompletionProvider: CommandTabCompletionProvider)
        = PaperTabCompleter(commandTabCompletionProvider)
    
}
