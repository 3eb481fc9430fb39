/*
 * Exercises the framework on the stub server. Each command line is dispatched on its main thread
 * and every reply is queued, so a test can read replies in order or wait for a late one. Tab
 * completion is checked by firing Paper events through the stub plugin manager.
 */
package example

import com.comphenix.protocol.ProtocolLibrary
import com.comphenix.protocol.ProtocolManager
import com.destroystokyo.paper.event.server.AsyncTabCompleteEvent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import kr.dordadex.springbukkit.jpa.type.BukkitObjectConverter
import org.bukkit.command.CommandSender
import org.bukkit.configuration.serialization.ConfigurationSerializable
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

data class Point(val x: Int) : ConfigurationSerializable {
    override fun serialize() = mapOf("x" to x)

    companion object {
        // The stub deserialization calls a static deserialize(Map) on the class named under "==",
        // which @JvmStatic provides; Point(7) travels as {x=7}.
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

    /**
     * runOnMainThread blocks until each dispatch returns, so the lines run one after another and
     * their replies queue in order.
     */
    private fun dispatch(vararg lines: String) = lines.forEach { server.runOnMainThread { server.commandMap.dispatch(sender, it) } }

    @Test
    fun `a plain command converts arguments, a wrong count or value gets the usage`() {
        dispatch("add 2 3", "add 2", "add 2 x")
        assertEquals(listOf("5", "Usage: /add <int> <int>", "Usage: /add <int> <int>"), messages.toList())
    }

    @Test
    fun `a suspending command answers on the main thread after it resumed`() {
        dispatch("wait 10")
        // The reply comes only after the delay resumes on the main thread, so poll waits for it.
        // substringBefore drops any " @coroutine#n" suffix that kotlinx coroutine debugging adds
        // to the thread name.
        assertEquals("Server thread", messages.poll(5, SECONDS).substringBefore(" @"))
    }

    @Test
    fun `a game object survives the JPA converter`() {
        val converter = plugin.context.getBean(BukkitObjectConverter::class.java)
        assertEquals(Point(7), converter.convertToEntityAttribute(converter.convertToDatabaseColumn(Point(7))))
    }

    @Test
    fun `Paper's tab completion gets the mapped names, none for arguments`() {
        val events = listOf("/ad", "/add ").map { AsyncTabCompleteEvent(sender, it, true) }
        events.forEach(server.pluginManager::callEvent)
        // "/ad" matches add and marks the event handled. "/add " contains a space, so the provider
        // returns nothing and the event keeps its empty list and false.
        assertEquals(listOf(listOf("add") to true, listOf<String>() to false), events.map { it.completions to it.isHandled })
    }

    @Test
    fun `the ProtocolManager bean is ProtocolLib's`() =
        assertSame(ProtocolLibrary.getProtocolManager(), plugin.context.getBean(ProtocolManager::class.java))
}
