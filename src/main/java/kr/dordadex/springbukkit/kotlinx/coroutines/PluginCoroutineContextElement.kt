/*
 * Carries a Bukkit plugin inside a coroutine context, and the companion Key lets code look it up
 * from any context.
 */
package kr.dordadex.springbukkit.kotlinx.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.bukkit.plugin.Plugin

class PluginCoroutineContextElement(val plugin: Plugin): AbstractCoroutineContextElement(Key) {
    
    companion object Key: CoroutineContext.Key<PluginCoroutineContextElement>
    
}
