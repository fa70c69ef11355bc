package ro.cyvivan.app.modules.company.resumeList.data.repository

import ro.cyvivan.components.network.api.JobsApiClient

import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.ApiService

/**
 * Requests a page of [size] candidates starting at [offset].
 */
suspend fun CvPageCoroutine(
    userToken: String,
    offset: Int,
    size: Int,
    textSearch: String,
): Any? {
    // offset and size are passed through unchanged; offset is not a page number.
    val svc = JobsApiClient.instance.getApi() as ApiService
    return svc.getFavoriteCandidates(userToken, offset, size, textSearch)
}
