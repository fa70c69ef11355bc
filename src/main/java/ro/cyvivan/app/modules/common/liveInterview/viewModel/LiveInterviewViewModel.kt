package ro.cyvivan.app.modules.common.liveInterview.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.security.SecurityUserProvider
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.UserInfoRead
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.liveInterview.helper.LiveInterviewDomainHelper
import ro.cyvivan.app.modules.common.liveInterview.helper.LiveInterviewLocationHelper

/**
 * The live interview's landing and session: who the user is to the other side (first name, and a
 * company's name and account, kept in PREF_LIVE_INTERVIEW_USER), where they are, the domains they
 * match in, and what the landing shows.
 */
class LiveInterviewViewModel : ViewModel() {
    /** Whether the landing shows the form (a signed-in user; a guest signs in from the start button). */
    val loadLiveInterviewActionLiveData = MutableLiveData<Boolean>()
    /** Whether the start row shows. */
    val landingStateLiveData = MutableLiveData<Boolean>()
    /** Whether the coaching row shows (candidates). */
    val sessionStateLiveData = MutableLiveData<Boolean>()
    val userInfoLiveData = MutableLiveData<UserInfoRead>()
    val incompleteFormLiveData = MutableLiveData<Boolean>()
    /** When the saved domain choice runs out (a week after it was made); null when there is none. */
    val expirationDateLiveData = MutableLiveData<Long?>()
    /** Who the interview screen offers to the other side. */
    val subscribeConfigurationData = MutableLiveData<UserInfoRead>()

    /** The chosen domains, read again each time the landing shows (the domain screen may have changed them). */
    val domainLiveData: LiveData<List<GeneralData>> = object : LiveData<List<GeneralData>>() {
        override fun onActive() {
            val domains = ArrayList<GeneralData>()
            LiveInterviewDomainHelper.forEachSelectedDomain { domains += it }
            value = domains
        }
    }

    private val openedAt = System.currentTimeMillis()
    private val exclusiveAtOpening = LiveInterviewDomainHelper.isReady

    /** Whether the domains were chosen again since the landing opened. */
    val domainChanged: Boolean get() = AppStorage.getLong(KEY_DOMAINS_CREATED_AT, 0L) >= openedAt
    val domainExclusiveChanged: Boolean get() = LiveInterviewDomainHelper.isReady != exclusiveAtOpening

    /** Set when the interview opens after a change of domains: it tells the change to the other side. */
    var isDialogDisplayed = false
    var isExclusiveDialogDisplayed = false

    var userInfo = UserInfoRead()
        private set

    private val isCompany get() = SecurityUserProvider.user.hasRole(Role.COMPANY)

    suspend fun loadLiveInterviewAction() {
        loadLiveInterviewActionLiveData.postValue(SecurityUserProvider.user.isAuthenticated)
        landingStateLiveData.postValue(true)
        sessionStateLiveData.postValue(SecurityUserProvider.user.hasRole(Role.CANDIDATE))
        val createdAt = AppStorage.getLong(KEY_DOMAINS_CREATED_AT, 0L)
        expirationDateLiveData.postValue(if (createdAt == 0L) null else createdAt + DOMAIN_AVAILABILITY)
    }

    suspend fun loadUserInfo() {
        userInfo = readUserInfo()
        userInfoLiveData.postValue(userInfo)
        incompleteFormLiveData.postValue(!userInfo.isComplete(isCompany))
    }

    suspend fun loadSubscribeConfigurationData() {
        subscribeConfigurationData.postValue(readUserInfo())
    }

    /** A change of the form: kept for the next interview. */
    fun updateUserInfo(change: UserInfoRead.() -> Unit) {
        userInfo.change()
        AppStorage.set(KEY_USER, LiveInterviewDomainHelper.objectMapper.writeValueAsString(userInfo))
        incompleteFormLiveData.value = !userInfo.isComplete(isCompany)
    }

    /** The form as kept, on the signed-in account, where the device is and the place chosen. */
    private fun readUserInfo(): UserInfoRead {
        val stored = try {
            LiveInterviewDomainHelper.objectMapper.readValue(AppStorage.getString(KEY_USER, "{}"), UserInfoRead::class.java)
        } catch (e: Exception) {
            UserInfoRead()
        }
        val header = AuthManager.get().headerInfo
        val place = LiveInterviewLocationHelper.storedLocation
        val device = LocationHelper.getSavedLocation()
        return stored.apply {
            userId = header.userId.takeIf { it != 0 }
            accountId = if (isCompany) userId else null
            if (firstName.isNullOrBlank()) firstName = header.name
            latitude = place?.lat?.takeIf { it != 0.0 } ?: device?.latitude
            longitude = place?.lon?.takeIf { it != 0.0 } ?: device?.longitude
            cityName = place?.locality
            countryCode = place?.countyCode?.takeIf { it.isNotEmpty() }
        }
    }

    companion object {
        private const val KEY_USER = "PREF_LIVE_INTERVIEW_USER"
        private const val KEY_DOMAINS_CREATED_AT = "PREF_LIVE_DOMAIN_CREATED_AT"
        private const val DOMAIN_AVAILABILITY = 1000L * 60 * 60 * 24 * 7
    }
}
