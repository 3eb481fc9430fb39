// Stand-in for the game server's object streams: a serializable game object travels as its map.
package org.bukkit.util.io

import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import org.bukkit.configuration.serialization.ConfigurationSerializable
import org.bukkit.configuration.serialization.ConfigurationSerialization

class BukkitObjectOutputStream(out: OutputStream) : ObjectOutputStream(out) {
    init {
        enableReplaceObject(true)
    }

    /**
     * Replaces every ConfigurationSerializable, unlike Bukkit, which leaves objects that are
     * already Serializable as they are.
     */
    override fun replaceObject(obj: Any?) = if (obj is ConfigurationSerializable) obj.serialize() + ("==" to obj.javaClass.name) else obj
}

class BukkitObjectInputStream(input: InputStream) : ObjectInputStream(input) {
    init {
        enableResolveObject(true)
    }

    override fun resolveObject(obj: Any?) = if (obj is Map<*, *> && "==" in obj) ConfigurationSerialization.deserializeObject(obj) else obj
}
