// Stand-in for the game server's plugin type.
package org.bukkit.plugin

import org.bukkit.Server

interface Plugin {
    val server: Server
    val name: String
}
