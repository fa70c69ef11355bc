/*
 * Runs both fetches in sequence, awaiting each, so the query fetch reads whatever the first left
 * in queryRef; a query still blank then produces an error result.
 */
package ro.cyvivan.app.modules.candidate.cvworth.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.cvWorthLoadCoroutine(viewModel: CvWorthViewModel) {

    val queryRef = Ref.ObjectRef<String>()
    queryRef.element = ""

    async { cvWorthFetchCoroutine(queryRef, viewModel) }.await()

    async { cvWorthFetchByQueryCoroutine(queryRef, viewModel) }.await()

}
