// Stand-in for the game server's command types.
package org.bukkit.command

interface CommandSender {
    fun sendMessage(message: String)
}

/**
 * Holds only a name here; Bukkit's Command also carries aliases and usage.
 */
abstract class Command(val name: String) {
    abstract fun execute(sender: CommandSender, commandLabel: String, args: Array<String>): Boolean
}

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean
}
