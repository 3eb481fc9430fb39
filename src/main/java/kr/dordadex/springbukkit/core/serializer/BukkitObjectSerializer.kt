/*
 * Turns a ConfigurationSerializable into bytes through Bukkit's object output stream and back
 * through its input stream. The buffer is read only after the writer is closed, so the output is
 * complete. A stored object that is not ConfigurationSerializable throws ClassCastException.
 */
package kr.dordadex.springbukkit.core.serializer

import java.io.ByteArrayOutputStream
import org.bukkit.configuration.serialization.ConfigurationSerializable
import org.bukkit.util.io.BukkitObjectInputStream
import org.bukkit.util.io.BukkitObjectOutputStream
import org.springframework.stereotype.Component

@Component
class BukkitObjectSerializer {
    fun serializeToByteArray(value: ConfigurationSerializable): ByteArray =
        ByteArrayOutputStream().also { bytes -> BukkitObjectOutputStream(bytes).use { it.writeObject(value) } }.toByteArray()

    fun deserializeFromByteArray(bytes: ByteArray) =
        BukkitObjectInputStream(bytes.inputStream()).use { it.readObject() as ConfigurationSerializable }
}
