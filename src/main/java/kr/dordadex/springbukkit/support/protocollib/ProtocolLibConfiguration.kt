/*
 * Registers ProtocolLib's protocol manager as a Spring bean, but only when ProtocolLib's classes
 * are present.
 */
package kr.dordadex.springbukkit.support.protocollib

import com.comphenix.protocol.ProtocolLibrary
import com.comphenix.protocol.ProtocolManager
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

/**
 * The class is named as a string, so this check works even when ProtocolLib is not installed.
 */
@ConditionalOnClass(name = ["com.comphenix.protocol.ProtocolManager"])
@Configuration
open class ProtocolLibConfiguration {

    @Bean
    open fun protocolManager(): ProtocolManager {
        // Hands over ProtocolLib's own shared manager rather than building a new one.
        return ProtocolLibrary.getProtocolManager()
    }
}
