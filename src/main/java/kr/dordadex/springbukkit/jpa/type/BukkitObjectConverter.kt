/*
 * Lets JPA store Bukkit ConfigurationSerializable values as byte array columns by delegating both
 * directions to the injected BukkitObjectSerializer.
 */
package kr.dordadex.springbukkit.jpa.type

import jakarta.persistence.AttributeConverter
import jakarta.persistence.Converter
import kr.dordadex.springbukkit.core.serializer.BukkitObjectSerializer
import org.bukkit.configuration.serialization.ConfigurationSerializable

@Converter
class BukkitObjectConverter(
    private val bukkitObjectSerializer: BukkitObjectSerializer,
) : AttributeConverter<ConfigurationSerializable, ByteArray> {
    /**
     * A null attribute becomes a null column without calling the serializer.
     */
    override fun convertToDatabaseColumn(attribute: ConfigurationSerializable?): ByteArray? = attribute?.let { bukkitObjectSerializer.serializeToByteArray(it) }

    /**
     * A null column likewise returns null rather than being deserialized.
     */
    override fun convertToEntityAttribute(dbData: ByteArray?): ConfigurationSerializable? = dbData?.let { bukkitObjectSerializer.deserializeFromByteArray(it) }
}
