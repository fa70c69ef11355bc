package ro.cyvivan.app.modules.common.liveInterview.helper

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData

/**
 * The domains the live interview matches in, as the domain screen saved them (PREF_LIVE_DOMAIN,
 * JSON), and its exclusive switch: whether only those domains count.
 */
object LiveInterviewDomainHelper {
    private const val KEY_DOMAINS = "PREF_LIVE_DOMAIN"
    private const val KEY_EXCLUSIVE = "PREF_LIVE_DOMAIN_EXCLUSIVE"

    val objectMapper: ObjectMapper = ObjectMapper().registerModule(KotlinModule.Builder().build())
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /** The exclusive switch; null until it was set. */
    var isReady: Boolean?
        get() = if (AppStorage.contains(KEY_EXCLUSIVE)) AppStorage.getBoolean(KEY_EXCLUSIVE) else null
        set(value) {
            if (value == null) AppStorage.remove(KEY_EXCLUSIVE) else AppStorage.set(KEY_EXCLUSIVE, value)
        }

    fun getSavedDomainsJson(): String? = if (AppStorage.contains(KEY_DOMAINS)) AppStorage.getString(KEY_DOMAINS) else null

    /** The domains of [json]; none when it is blank or not a list of domains. */
    fun parseDomains(json: String): List<GeneralData> = try {
        if (json.isBlank()) emptyList() else objectMapper.readValue(json, object : TypeReference<List<GeneralData>>() {})
    } catch (e: Exception) {
        emptyList()
    }

    fun forEachSelectedDomain(action: (GeneralData) -> Unit) = parseDomains(getSavedDomainsJson().orEmpty()).forEach(action)
}
