/*
 * Tests whether an interview video's id is in the given set; mode 0 and every other mode apply the
 * same membership check.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import ro.cyvivan.app.entity.openapi.InterviewVideoItem

class IdFilterPredicate(
    val ids: Set<String>,
    val mode: Int
) : kotlin.jvm.functions.Function1<InterviewVideoItem, Boolean> {
        override fun invoke(item: InterviewVideoItem): Boolean = when (mode) {
        0 -> ids.contains(item.id)
        else -> ids.contains(item.id)
    }
}
