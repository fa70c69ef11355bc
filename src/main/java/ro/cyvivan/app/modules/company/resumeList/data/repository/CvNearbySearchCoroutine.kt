/*
 * Builds one talent search from a CvFilter, a page and size, and a device position, and sends it
 * when the instance is invoked as a suspend function. Each filter is normalised first: blank
 * strings, flags other than 1, non-positive numbers and empty lists all become null. The id lists
 * come from CvFilterRepository helpers. The Response is returned as is, so the caller checks
 * success and body.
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
 * Searches resumes matching [cvFilter]; the coordinates are sent only when both are non-zero.
 */
class CvNearbySearchCoroutine(
    private val repository: CvFilterRepository,
    private val cvFilter: CvFilter,
    private val page: Int,
    private val size: Int,
    private val latitude: Double,
    private val longitude: Double,
) : suspend () -> Response<TalentApplicantListResumeData> {
  override suspend fun invoke(): Response<TalentApplicantListResumeData> {
    val location = cvFilter.location
    // Only the first location is sent; a null or empty list gives null.
    val firstLocation = location?.firstOrNull()
    // The API is taken from the shared JobsApiClient instance and cast to ApiService on every
    // call.
    val svc = JobsApiClient.instance.getApi() as ApiService
    val keywordNorm = cvFilter.keyword.takeIf { it.isNotBlank() }
    val sortOrderParam = cvFilter.sort
    val toSearchParam = cvFilter.target
    // Only the value 1 is passed on, while 0 or any other value becomes null. The same holds for
    // driversLicense and the nullable flags below.
    val searchInOwnApplicantsParam = cvFilter.searchInApplicants.takeIf { it == 1 }
    // The repository helpers resolve the selected ids, and their results are cast to nullable
    // ArrayList in the call. Each must therefore be an ArrayList or null.
    val idDomainSpecializationsParam = CvFilterRepository.domainIds(repository, cvFilter)
    val lastActivityParam = cvFilter.lastActivity.takeIf { it.isNotBlank() }
    val idCareerLevelsParam = CvFilterRepository.careerLevelIds(repository, cvFilter)
    val languagesParam = CvFilterRepository.spokenLanguageIds(repository, cvFilter)
    val driversLicenseParam = cvFilter.driversLicense.takeIf { it == 1 }
    val idStudyLevelsParam = CvFilterRepository.studyLevelIds(repository, cvFilter)
    val facultySpecialtyParam = cvFilter.specialization.takeIf { it.isNotBlank() }
    // A year of 0 or below counts as unset and becomes null.
    val graduationFromParam = cvFilter.graduateStart.takeIf { it > 0 }
    val graduationToParam = cvFilter.graduateEnd.takeIf { it > 0 }
    // The radius goes out only with a location: if the first location is null or blank, it is null
    // whatever radiusInKm holds.
    val radiusParam =
        if (!firstLocation.isNullOrBlank()) cvFilter.radiusInKm else null
    // A null from is treated like a blank one, and both become null.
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
    // Always sent as 1 by this request.
    val toUpdateSearchCriteriaParam = 1
    val withVideoUploadScoreIntervalParam =
        cvFilter.videoInterviewOnly
            ?.takeIf { it == 1 }
    val placeIdParam =
        cvFilter.place?.placeId?.takeIf { it.isNotEmpty() }
    // Both coordinates are dropped if either is exactly 0.0. Latitude 44.4 with longitude 0.0
    // sends neither.
    val latStr = if (latitude != 0.0 && longitude != 0.0) latitude.toString() else null
    val lonStr = if (latitude != 0.0 && longitude != 0.0) longitude.toString() else null
    // Arguments match searchTalents by position only.
    return svc.searchTalents(
        page,
        size,
        keywordNorm,
        firstLocation,
        sortOrderParam,
        toSearchParam,
        searchInOwnApplicantsParam,
        idDomainSpecializationsParam as ArrayList<String>?,
        lastActivityParam,
        idCareerLevelsParam as ArrayList<String>?,
        languagesParam as ArrayList<String>?,
        driversLicenseParam,
        idStudyLevelsParam as ArrayList<String>?,
        facultySpecialtyParam,
        graduationFromParam,
        graduationToParam,
        radiusParam,
        fromParam,
        presentExperienceParam,
        queryFieldsParam,
        recommendedByAgentParam,
        swipeGameParam,
        toUpdateSearchCriteriaParam,
        withVideoUploadScoreIntervalParam,
        placeIdParam,
        latStr,
        lonStr
    )
}
}
