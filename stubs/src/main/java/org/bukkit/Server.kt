// Stand-in for the game server: one thread of its own plays the main thread.
package org.bukkit

import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.event.Event
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.Plugin
import org.bukkit.plugin.java.JavaPlugin

class Server {
    private var mainThread: Thread? = null
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "Server thread").apply { isDaemon = true; mainThread = this } }
    val scheduler = BukkitScheduler()
    val pluginManager = PluginManager()
    val commandMap = CommandMap()
    val isPrimaryThread get() = Thread.currentThread() == mainThread

    fun <T> runOnMainThread(task: () -> T): T = executor.submit(Callable(task)).get()

    fun enable(plugin: JavaPlugin) = runOnMainThread { plugin.server = this; plugin.onEnable() }

    inner class BukkitScheduler {
        /**
         * Ignores the plugin and returns no task, unlike Bukkit's scheduler, which returns a
         * BukkitTask.
         */
        fun runTask(plugin: Plugin, task: Runnable) = executor.execute(task)
    }
}

class PluginManager {
    private val listeners = mutableListOf<Listener>()

    fun registerEvents(listener: Listener, plugin: Plugin) = listeners.add(listener)

    fun callEvent(event: Event) = listeners.forEach { listener ->
        listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes[0].isInstance(event) }
            .forEach { it.invoke(listener, event) }
    }
}

class CommandMap {
    private val commands = mutableMapOf<String, Command>()

    /**
     * Ignores the fallback prefix, unlike Bukkit, which also registers the command as prefix:name.
     */
    fun register(fallbackPrefix: String, command: Command) = commands.put(command.name, command)

    fun dispatch(sender: CommandSender, commandLine: String): Boolean {
        val words = commandLine.split(' ').filter(String::isNotEmpty)
        val command = commands[words.firstOrNull()] ?: return false
        return command.execute(sender, words[0], words.drop(1).toTypedArray())
    }
}

interface World

class Location
