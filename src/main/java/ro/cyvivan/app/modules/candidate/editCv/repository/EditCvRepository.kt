package ro.cyvivan.app.modules.candidate.editCv.repository

import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The CV editor's requests that helpers make through a repository: the privacy levels a CV can
 * have (ProfileVisibilityHelper).
 */
class EditCvRepository {
    suspend fun getResumePrivacyLevels() = JobsApiClient.instance.getApi().getResumePrivacyLevels()
}
