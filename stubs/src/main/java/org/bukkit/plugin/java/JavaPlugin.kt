// Stand-in for the game server's plugin base class.
package org.bukkit.plugin.java

import org.bukkit.Server
import org.bukkit.plugin.Plugin

abstract class JavaPlugin : Plugin {
    override lateinit var server: Server
    override val name: String get() = javaClass.simpleName

    open fun onEnable() {}

    open fun onDisable() {}
}
