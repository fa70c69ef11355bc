package ro.cyvivan.app.modules.common.stories.data.repository

import ro.cyvivan.components.network.api.CyviVanApi
import ro.cyvivan.components.network.api.CyviVanApi2

suspend fun fetchColorsPage(
    page: Int,
    limit: Int,
    orderBy: String,
): Any? {
    val service = CyviVanApi2.getInstance().getService<CyviVanApi>() as CyviVanApi
    // Arguments pass straight through, and the raw service result is returned untyped.
    val tty = service.getStories(page, limit, orderBy)
    return tty
}
