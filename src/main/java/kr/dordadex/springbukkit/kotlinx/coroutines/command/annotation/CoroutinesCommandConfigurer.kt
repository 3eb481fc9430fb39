/*
 * Lets a command configurer supply its own coroutine scope, and the default null keeps the plugin
 * scope.
 */
package kr.dordadex.springbukkit.kotlinx.coroutines.command.annotation

import kotlinx.coroutines.CoroutineScope
import kr.dordadex.springbukkit.command.annotation.CommandConfigurer

interface CoroutinesCommandConfigurer: CommandConfigurer {
    
    fun getCoroutineScope(): CoroutineScope? = null
    
}
