package example

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import kr.dordadex.springbukkit.jpa.type.BukkitObjectConverter
import org.bukkit.command.CommandSender
import org.bukkit.configuration.serialization.ConfigurationSerializable
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

data class Point(val x: Int) : ConfigurationSerializable {
    override fun serialize() = mapOf("x" to x)

    companion object {
        @JvmStatic
        fun deserialize(map: Map<String, Int>) = Point(map.getValue("x"))
    }
}

class ExamplePluginTest {
    private val plugin = ExamplePlugin()
    private val server = startServer(plugin)
    private val messages = LinkedBlockingQueue<String>()
    private val sender = object : CommandSender {
        override fun sendMessage(message: String) = messages.put(message)
    }

    private fun dispatch(vararg lines: String) = lines.forEach { server.runOnMainThread { server.commandMap.dispatch(sender, it) } }

    @Test
    fun `a plain command converts arguments, a wrong count or value gets the usage`() {
        dispatch("add 2 3", "add 2", "add 2 x")
        assertEquals(listOf("5", "Usage: /add <int> <int>", "Usage: /add <int> <int>"), messages.toList())
    }

    @Test
    fun `a suspending command answers on the main thread after it resumed`() {
        dispatch("wait 10")
        assertEquals("Server thread", messages.poll(5, SECONDS).substringBefore(" @"))
    }

    @Test
    fun `a game object survives the JPA converter`() {
        val converter = plugin.context.getBean(BukkitObjectConverter::class.java)
        assertEquals(Point(7), converter.convertToEntityAttribute(converter.convertToDatabaseColumn(Point(7))))
    }
}
