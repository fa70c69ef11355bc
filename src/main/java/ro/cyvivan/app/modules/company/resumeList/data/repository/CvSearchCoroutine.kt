/*
 * Invoking runs getApplicants with the token, paging values, site id and the normalised CvFilter.
 * Normalisation follows the nearby search. Text and list filters that end up null are sent as
 * empty strings and lists. Flags, years, radius and site id stay nullable. No coordinates are
 * sent.
 */
package ro.cyvivan.app.modules.company.resumeList.data.repository

import retrofit2.Response
import ro.cyvivan.app.entity.openapi.TalentApplicantListResumeData
import ro.cyvivan.components.network.api.JobsApiClient

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.ApiService

/**
 * Requests the applicants of a job matching [cvFilter]; flags and numbers that are not set are
 * left out, text and list filters that are not set go out empty.
 */
class CvSearchCoroutine(
    private val repository: CvFilterRepository,
    private val cvFilter: CvFilter,
    private val userToken: String,
    private val page: Int,
    private val size: Int,
    private val recordsPerPage: Int,
    private val idSiteTalent: Int,
) : suspend () -> Response<TalentApplicantListResumeData> {
  override suspend fun invoke(): Response<TalentApplicantListResumeData> {
    val location = cvFilter.location
    // Only the first location is used; a null or empty list gives null, sent as empty text.
    val firstLocation = location?.firstOrNull()
    val svc = JobsApiClient.instance.getApi() as ApiService
    // Blank strings become null here and go out as empty text below.
    val keywordNorm = cvFilter.keyword.takeIf { it.isNotBlank() }
    val sortOrderParam = cvFilter.sort
    val toSearchParam = cvFilter.target
    // Only 1 is kept; every other value becomes null. The same holds for driversLicense and the
    // nullable flags below.
    val searchInOwnApplicantsParam = cvFilter.searchInApplicants.takeIf { it == 1 }
    // This list is cast to a non-null ArrayList with no empty fallback, so the helper must return
    // a non-null ArrayList here. The other three lists fall back to an empty list.
    val idDomainSpecializationsParam = CvFilterRepository.domainIds(repository, cvFilter)
    val lastActivityParam = cvFilter.lastActivity.takeIf { it.isNotBlank() }
    val idCareerLevelsParam = CvFilterRepository.careerLevelIds(repository, cvFilter)
    val languagesParam = CvFilterRepository.spokenLanguageIds(repository, cvFilter)
    val driversLicenseParam = cvFilter.driversLicense.takeIf { it == 1 }
    val idStudyLevelsParam = CvFilterRepository.studyLevelIds(repository, cvFilter)
    val facultySpecialtyParam = cvFilter.specialization.takeIf { it.isNotBlank() }
    // A year of 0 or below counts as unset and becomes null rather than an empty value.
    val graduationFromParam = cvFilter.graduateStart.takeIf { it > 0 }
    val graduationToParam = cvFilter.graduateEnd.takeIf { it > 0 }
    // A site id of 0 means none and becomes null.
    val idSiteTalentParam =
        idSiteTalent.takeIf { it != 0 }
    // With no usable first location, the radius is null even when radiusInKm is set.
    val radiusParam =
        if (!firstLocation.isNullOrBlank()) cvFilter.radiusInKm else null
    // Null and blank both become null here, then go out as empty text.
    val fromParam =
        (cvFilter.from ?: "").takeIf { it.isNotBlank() }
    val presentExperienceParam =
        cvFilter.presentExperience
            ?.takeIf { it == 1 }
    // A non-empty list is copied into a new ArrayList. An empty or null one becomes null and is
    // replaced by an empty list in the call.
    val queryFieldsParam =
        cvFilter.queryFields
            ?.takeIf { it.isNotEmpty() }
            ?.let { ArrayList(it) }
    val recommendedByAgentParam =
        cvFilter.recommendedByAgent
            ?.takeIf { it == 1 }
    val swipeGameParam =
        cvFilter.answeredMiniInterview
            ?.takeIf { it == 1 }
    // Always sent as 1 by this request.
    val toUpdateSearchCriteriaParam = 1
    val withVideoUploadScoreIntervalParam =
        cvFilter.videoInterviewOnly
            ?.takeIf { it == 1 }
    // A null place, a null placeId, or an empty placeId all end up as empty text.
    val placeIdParam =
        cvFilter.place?.placeId?.takeIf { it.isNotEmpty() }
    // Blank text and missing lists go out empty (the endpoint's text and list filters are always
    // sent). Arguments are matched by position, so a swap of two of one type still compiles.
    return svc.getApplicants(
        userToken,
        page,
        size,
        recordsPerPage,
        keywordNorm.orEmpty(),
        firstLocation.orEmpty(),
        sortOrderParam,
        toSearchParam,
        searchInOwnApplicantsParam,
        idDomainSpecializationsParam as ArrayList<String>,
        lastActivityParam.orEmpty(),
        (idCareerLevelsParam ?: ArrayList<String>()) as ArrayList<String>,
        (languagesParam ?: ArrayList<String>()) as ArrayList<String>,
        driversLicenseParam,
        (idStudyLevelsParam ?: ArrayList<String>()) as ArrayList<String>,
        facultySpecialtyParam.orEmpty(),
        graduationFromParam,
        graduationToParam,
        idSiteTalentParam,
        radiusParam,
        fromParam.orEmpty(),
        presentExperienceParam,
        queryFieldsParam ?: arrayListOf(),
        recommendedByAgentParam,
        swipeGameParam,
        toUpdateSearchCriteriaParam,
        withVideoUploadScoreIntervalParam,
        placeIdParam.orEmpty()
    )
}
}
