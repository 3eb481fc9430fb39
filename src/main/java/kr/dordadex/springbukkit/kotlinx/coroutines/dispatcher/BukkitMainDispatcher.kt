/*
 * Runs coroutines on the server's primary thread. A coroutine already on it continues in place,
 * and any other is queued with the scheduler's runTask for the plugin found in its context. A
 * context without that element fails with NullPointerException.
 */
package kr.dordadex.springbukkit.kotlinx.coroutines.dispatcher

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Runnable
import kr.dordadex.springbukkit.kotlinx.coroutines.PluginCoroutineContextElement

class BukkitMainDispatcher : MainCoroutineDispatcher() {
    override val immediate get() = this

    override fun isDispatchNeeded(context: CoroutineContext) = !context.plugin.server.isPrimaryThread

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        context.plugin.server.scheduler.runTask(context.plugin, block)
    }

    private val CoroutineContext.plugin get() = this[PluginCoroutineContextElement]!!.plugin
}
