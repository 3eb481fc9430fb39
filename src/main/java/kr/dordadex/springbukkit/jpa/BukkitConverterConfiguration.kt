/*
 * Registers Spring beans found by scanning this package and its subpackages.
 */
package kr.dordadex.springbukkit.jpa

import org.springframework.context.annotation.ComponentScan
import org.springframework.context.annotation.Configuration

@Configuration
@ComponentScan
open class BukkitConverterConfiguration
