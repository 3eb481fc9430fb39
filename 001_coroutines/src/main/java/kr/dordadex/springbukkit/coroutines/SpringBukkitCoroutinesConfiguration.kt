/*
 * Bundles the default coroutine and async setups with the coroutine command and listener
 * configurations, so that loading this one class brings all four into the Spring context.
 */
package kr.dordadex.springbukkit.coroutines

import kr.dordadex.springbukkit.core.SpringBukkitAutoConfiguration
import kr.dordadex.springbukkit.coroutines.command.annotation.CoroutinesCommandConfiguration
import kr.dordadex.springbukkit.coroutines.listener.annotation.CoroutinesBukkitListenerConfiguration
import kr.dordadex.springbukkit.coroutines.support.DefaultAsyncConfiguration
import kr.dordadex.springbukkit.coroutines.support.DefaultCoroutineConfiguration
import org.springframework.context.annotation.Import

@SpringBukkitAutoConfiguration
@Import(
    DefaultCoroutineConfiguration::class,
    DefaultAsyncConfiguration::class,
    CoroutinesCommandConfiguration::class,
    CoroutinesBukkitListenerConfiguration::class
)
/**
 * Kotlin classes are final by default, and open allows this class to be subclassed.
 */
open class SpringBukkitCoroutinesConfiguration
