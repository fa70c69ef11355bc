/*
 * Keeps the keys of missing profile information in preferences as one comma-joined string, and
 * tells whether any of them falls in a fixed set of profile keys. setMissingInfo writes the list,
 * getMissingInfo reads it back, clear removes it, and hasMissingProfile builds on getMissingInfo.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.components.storage.preferences.AppPreferences
import timber.log.Timber

class MissingInfoHelper(private val localStorage: AppPreferences) {

    private val missingProfileList = listOf(
        "phone",
        "phoneConfirm",
        "profile",
        "location",
        "profile.resume.birthDate",
        "profile.gender",
        "resume.experience",
        "resume.study",
        "resume.interview.video",
        "resume.interview.audio",
        "resume.interview.text",
    )

    fun setMissingInfo(missingInfo: List<String>) {
        localStorage.set(keyName, missingInfo.joinToString(","))
    }

    fun getMissingInfo(): List<String> {
        val missingInfo = localStorage.getString(keyName, "")

        // An empty list is saved as "", which reads back as an empty list. An entry that contains
        // a comma would come back split in two.
        return if(missingInfo.isNotBlank()) {
            missingInfo.split(",")
        } else listOf()
    }

    fun clear() {
        localStorage.remove(keyName)
    }

    fun hasMissingProfile(): Boolean {
        val missingInfo = getMissingInfo()
        Timber.d("missingInfo: $missingInfo")

        if (missingInfo.isEmpty()) {
            Timber.d("no missing info")

            return false
        }

        var hasMissingProfile = false

        if (missingProfileList.isNotEmpty()) {
            for (item in missingProfileList) {
                // A single match is enough: stored "phone,other" gives true, while stored "other"
                // gives false.
                if (item in missingInfo.toSet()) {
                    hasMissingProfile = true
                    break
                }
            }
        }

        Timber.d("hasMissingProfile: $hasMissingProfile")

        return hasMissingProfile
    }

    companion object {
        private const val keyName = "prefs_missing_info"
    }
}
