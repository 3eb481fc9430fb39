/*
 * Provides the kotlinx.coroutines Main dispatcher by building a new BukkitMainDispatcher and
 * ignoring the other factories passed in.
 */
package kr.dordadex.springbukkit.kotlinx.coroutines.dispatcher

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

class BukkitMainDispatcherFactory: MainDispatcherFactory {
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
        return BukkitMainDispatcher()
    }

    /**
     * kotlinx.coroutines uses the factory with the highest load priority among those it finds.
     */
    override val loadPriority: Int
        get() = 0

}
