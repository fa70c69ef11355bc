package io.livekit.android.audio

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.SpokenLanguagesViewModel

/**
 * R8 merged several suspend lambdas of the app into this class (the package is the minifier's
 * choice); [kind] picks the case and [owner] is the object it was made for.
 * - 22: after the spoken-language filter is reset, publishes every language again with none of
 *   the cleared selection chosen.
 * The other kinds come with their screens.
 */
@Suppress("ClassName")
class q(private val owner: Any, private val continuation: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            22 -> (owner as SpokenLanguagesViewModel).run { postJobSearch(savedFilters) }
        }
    }
}
