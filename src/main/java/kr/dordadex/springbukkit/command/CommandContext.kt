/*
 * Pairs a command's sender with its raw arguments, and a Spring bean keeps the most recently set
 * pair.
 */
package kr.dordadex.springbukkit.command

import org.bukkit.command.CommandSender
import org.springframework.stereotype.Component

class CommandContext(val sender: CommandSender, val args: Array<String>)

@Component
class CommandContextHolder {
    var context: CommandContext? = null
}
