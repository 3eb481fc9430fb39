/*
 * Runs a sample plugin on the stub server. startServer puts a mock into ProtocolLibrary's manager
 * field and enables the plugin on the server thread. main then dispatches each console line on
 * that thread and prints the replies. The controller maps "add", which sums two ints, and a
 * suspending "wait", which delays and then reports its thread's name.
 */
package example

import com.comphenix.protocol.ProtocolLibrary
import com.comphenix.protocol.ProtocolManager
import kotlinx.coroutines.delay
import kr.dordadex.springbukkit.command.CommandContext
import kr.dordadex.springbukkit.command.CommandMapping
import kr.dordadex.springbukkit.core.SpringBukkitPlugin
import org.bukkit.Server
import org.bukkit.command.CommandSender
import org.mockito.Mockito.mock
import org.springframework.stereotype.Component
import org.springframework.test.util.ReflectionTestUtils

class ExamplePlugin : SpringBukkitPlugin()

@Component
class ExampleController {
    @CommandMapping("add")
    fun add(context: CommandContext, a: Int, b: Int) = context.sender.sendMessage("${a + b}")

    @CommandMapping("wait")
    suspend fun wait(context: CommandContext, millis: Long) {
        delay(millis)
        context.sender.sendMessage(Thread.currentThread().name)
    }
}

fun startServer(plugin: SpringBukkitPlugin) = Server().also {
    ReflectionTestUtils.setField(ProtocolLibrary::class.java, "manager", mock(ProtocolManager::class.java))
    it.enable(plugin)
}

fun main() {
    val server = startServer(ExamplePlugin())
    val console = object : CommandSender {
        override fun sendMessage(message: String) = println(message)
    }
    // Reading stops at end of input, when readLine returns null.
    generateSequence(::readLine).forEach { server.runOnMainThread { server.commandMap.dispatch(console, it) } }
}
