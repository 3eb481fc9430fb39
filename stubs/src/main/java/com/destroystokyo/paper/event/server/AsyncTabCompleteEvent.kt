// Stand-in for Paper's asynchronous tab completion event.
package com.destroystokyo.paper.event.server

import org.bukkit.command.CommandSender
import org.bukkit.event.Event

class AsyncTabCompleteEvent(val sender: CommandSender, val buffer: String, val isCommand: Boolean) : Event() {
    var completions = listOf<String>()
    var isHandled = false
}
