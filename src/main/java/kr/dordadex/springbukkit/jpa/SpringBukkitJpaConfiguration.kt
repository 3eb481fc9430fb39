package kr.dordadex.springbukkit.jpa

import jakarta.persistence.AttributeConverter
import org.springframework.context.annotation.ComponentScan
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.FilterType

/**
 * Spring Data JPA 사용 시 AttributeConverter 구현체를 자동으로 스캔하도록 하는 설정 클래스.
 */
@Configuration
@ComponentScan(
    includeFilters = [
        ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, value = [AttributeConverter::class])
    ]
)
open class SpringBukkitJpaConfiguration
