package ro.cyvivan.app.modules.company.resumeList.data.repository

import ro.cyvivan.components.network.api.JobsApiClient

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.ApiService

/**
 * Requests the resumes matching [cvFilter]; filter values that are not set are sent as null.
 */
suspend fun CvSearchCoroutine(
    repository: CvFilterRepository,
    cvFilter: CvFilter,
    userToken: String,
    page: Int,
    size: Int,
    recordsPerPage: Int,
    idSiteTalent: Int,
): Any? {
    // Only the first location is sent; a null or empty list sends null.
    val location = cvFilter.location
    val location0 = location?.firstOrNull()
    val svc = JobsApiClient.instance.getApi() as ApiService
    // Blank strings are sent as null rather than as empty text.
    val keywordNorm = cvFilter.keyword.takeIf { it.isNotBlank() }
    val sortOrderParam = cvFilter.sort
    val toSearchParam = cvFilter.target
    // Flags other than 1 are sent as null, so a 0 sends the same as unset.
    val searchInOwnApplicantsParam = cvFilter.searchInApplicants.takeIf { it == 1 }
    val idDomainSpecializationsParam = repository.getDomainIds(cvFilter)
    val lastActivityParam = cvFilter.lastActivity.takeIf { it.isNotBlank() }
    val idCareerLevelsParam = repository.getCareerLevelIds(cvFilter)
    val languagesParam = repository.getSpokenLanguageCodes(cvFilter)
    val driversLicenseParam = cvFilter.driversLicense.takeIf { it == 1 }
    val idStudyLevelsParam = repository.getStudyLevelIds(cvFilter)
    val facultySpecialtyParam = cvFilter.specialization.takeIf { it.isNotBlank() }
    // Years of 0 or below count as unset; for example, start 2015 and end 0 sends 2015 and null.
    val graduationFromParam = cvFilter.graduateStart.takeIf { it > 0 }
    val graduationToParam = cvFilter.graduateEnd.takeIf { it > 0 }
    val idSiteTalentParam =
        idSiteTalent.takeIf { it != 0 }
    val radiusParam =
        if (!location0.isNullOrBlank()) cvFilter.radiusInKm else null
    val fromParam =
        (cvFilter.from ?: "").takeIf { it.isNotBlank() }
    val presentExperienceParam =
        cvFilter.presentExperience
            ?.takeIf { it == 1 }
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
    // Always 1, whatever the filter holds.
    val toUpdateSearchCriteriaParam = 1
    val withVideoUploadScoreIntervalParam =
        cvFilter.videoInterviewOnly
            ?.takeIf { it == 1 }
    val placeIdParam =
        cvFilter.place?.placeId?.takeIf { it.isNotEmpty() }
    // Arguments are matched by position, and many share nullable types, so a swap still compiles.
    return svc.getApplicants(
        userToken,
        page,
        size,
        recordsPerPage,
        keywordNorm,
        location0,
        sortOrderParam,
        toSearchParam,
        searchInOwnApplicantsParam,
        idDomainSpecializationsParam,
        lastActivityParam,
        idCareerLevelsParam,
        languagesParam,
        driversLicenseParam,
        idStudyLevelsParam,
        facultySpecialtyParam,
        graduationFromParam,
        graduationToParam,
        idSiteTalentParam,
        radiusParam,
        fromParam,
        presentExperienceParam,
        queryFieldsParam,
        recommendedByAgentParam,
        swipeGameParam,
        toUpdateSearchCriteriaParam,
        withVideoUploadScoreIntervalParam,
        placeIdParam
    )
}
