// Stand-in for the game server's serializable objects: an object is its map, its class named under "==".
package org.bukkit.configuration.serialization

interface ConfigurationSerializable {
    fun serialize(): Map<String, Any?>
}

object ConfigurationSerialization {
    fun deserializeObject(args: Map<*, *>) =
        Class.forName(args["=="] as String).getMethod("deserialize", Map::class.java).invoke(null, args) as ConfigurationSerializable
}
