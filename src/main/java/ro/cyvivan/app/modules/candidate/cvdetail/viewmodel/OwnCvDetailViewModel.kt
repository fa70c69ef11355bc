/*
 * Plugs the own-resume request into CvDetailViewModel by overriding fetch. Unlike the other-user
 * variant, it needs no slug.
 */
package ro.cyvivan.app.modules.candidate.cvdetail.viewmodel

import ro.cyvivan.app.modules.common.cvdetail.viewmodel.CvDetailViewModel
import ro.cyvivan.components.network.api.ApiService

/** The signed-in candidate's own CV (v1/own-resume-detail). */
class OwnCvDetailViewModel : CvDetailViewModel() {
    /**
     * The request takes null as its only argument.
     */
    override suspend fun fetch(api: ApiService) = api.getOwnResumeDetail(null)
}
