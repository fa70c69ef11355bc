/*
 * Optional chat settings bound from JSON, where the snake_case keys user_locale and current_url
 * map onto camelCase properties.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatConfigOptions(
    @param:JsonProperty("job") var job: String? = null,
    @param:JsonProperty("user_locale") var userLocale: String? = null,
    @param:JsonProperty("current_url") var currentUrl: String? = null
)
