package androidx.compose.runtime.snapshots

import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.openapi.MyJobResult
import ro.cyvivan.app.entity.openapi.StoriesResult
import ro.cyvivan.app.entity.openapi.TalentApplicantListResumeData
import ro.cyvivan.app.modules.common.auth.viewModel.LoginViewModel

/**
 * R8 merged several two-argument callbacks of the app into this class; [kind] picks the case and
 * [owner] is the object it was made for (the package is the minifier's choice, not Compose's).
 * - 19: the credential manager's answer (user name, password) for a LoginViewModel.
 * - 18, 20, 24, 28: a Paginator's onEndReached(newKey, page) for the job list (JobListResult),
 *   stories (StoriesResult), the employer's jobs (MyJobResult) and the resume list
 *   (TalentApplicantListResumeData).
 */
@Suppress("UNCHECKED_CAST")
class PagingAndCredentialCallbacks<P1, P2, R>(private val owner: Any, private val kind: Int) : (P1, P2) -> R {

    override fun invoke(p1: P1, p2: P2): R = when (kind) {
        19 -> {
            // A saved credential fills the form and is remembered as the pending one, so signing
            // in with it does not offer to store it again; none found ("", "") leaves the form.
            val viewModel = owner as LoginViewModel
            val userName = p1 as String
            val password = p2 as String
            if (userName.isNotEmpty()) {
                viewModel.pendingProvider = userName
                viewModel.pendingToken = password
                viewModel.username.postValue(userName)
                viewModel.password.postValue(password)
            }
            Unit
        }
        // A cursor key is the server's next cursor, empty after the last page; an offset key
        // ends once it reaches the total, and an empty page always ends.
        18 -> (p2 as JobListResult).let { endReached(p1, it.items.isEmpty(), it.total) }
        28 -> (p2 as TalentApplicantListResumeData).let {
            endReached(p1, it.items.isNullOrEmpty(), it.total ?: 0)
        }
        20 -> (p2 as StoriesResult).let { it.items.isNullOrEmpty() || (p1 as Int) >= it.total }
        // The employer's jobs are paged by page number: the key is the next page to ask for.
        24 -> (p2 as MyJobResult).let { it.items.isNullOrEmpty() || (p1 as Int) >= it.pages }
        else -> false
    } as R

    private fun endReached(key: Any?, emptyPage: Boolean, total: Int): Boolean =
        if (key is String) key.isEmpty() else emptyPage || (key as Int) >= total
}
