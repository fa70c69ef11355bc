package ro.cyvivan.app.modules.candidate.cvdetail.viewmodel

import ro.cyvivan.app.modules.common.cvdetail.viewmodel.CvDetailViewModel
import ro.cyvivan.components.network.api.ApiService

/** Another user's CV, by the user's slug (v2/user-resume-detail). */
class OtherCvDetailViewModel : CvDetailViewModel() {
    var userSlug: String = ""

    override suspend fun fetch(api: ApiService) = api.getUserResumeDetail(userSlug, "")
}
