/*
 * On enable, registers the plugin, a default ConversionService and a coroutine scope as singletons
 * before refresh, so scanned beans can inject them. It then gives each command mapping the shared
 * executor and registers it in the server's command map under the plugin's name, and registers
 * every Listener bean for events. Disabling closes the context.
 */
package kr.dordadex.springbukkit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kr.dordadex.springbukkit.command.CommandMappingRegistry
import kr.dordadex.springbukkit.command.GenericCommandExecutor
import kr.dordadex.springbukkit.kotlinx.coroutines.PluginCoroutineContextElement
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin
import org.springframework.context.annotation.AnnotationConfigApplicationContext
import org.springframework.core.convert.support.DefaultConversionService

/** Enabling the plugin starts a Spring context over this library and the plugin's own package. */
abstract class SpringBukkitPlugin : JavaPlugin() {
    val context = AnnotationConfigApplicationContext()

    override fun onEnable() {
        // The plugin element is what BukkitMainDispatcher reads to reach the scheduler, and
        // SupervisorJob keeps one failed coroutine from cancelling the rest.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + PluginCoroutineContextElement(this))
        with(context.beanFactory) {
            registerSingleton("plugin", this@SpringBukkitPlugin)
            registerSingleton("conversionService", DefaultConversionService())
            registerSingleton("pluginCoroutineScope", scope)
        }
        context.scan("kr.dordadex.springbukkit", javaClass.packageName)
        context.refresh()
        val executor = context.getBean(GenericCommandExecutor::class.java)
        context.getBean(CommandMappingRegistry::class.java).mappings.values.forEach {
            it.executor = executor
            server.commandMap.register(name, it)
        }
        context.getBeansOfType(Listener::class.java).values.forEach { server.pluginManager.registerEvents(it, this) }
    }

    override fun onDisable() = context.close()
}
