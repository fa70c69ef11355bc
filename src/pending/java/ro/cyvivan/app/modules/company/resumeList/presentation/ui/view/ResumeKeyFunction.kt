/*
 * Acts as a per-item callback for a lazy list of resumes, taking an index and an item and
 * returning a value chosen by kind.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import ro.cyvivan.app.entity.openapi.ResumeDataForList

// kind picks the list callback: 1 builds the item key, 2 the content type, others do nothing
class ResumeKeyFunction(private val kind: Int) : (Int, Any) -> Any {

    override fun invoke(index: Int, item: Any): Any {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException for any item that is not a String; otherwise
                // the result is Unit.
                item as String
                Unit
            }
            1 -> {
                val resume = item as ResumeDataForList
                // A slug with any non-blank text is the key. A null, empty or blank slug falls
                // back to hashCode as text, so equal resumes without a slug share a key.
                resume.slug?.takeIf { it.isNotBlank() } ?: resume.hashCode().toString()
            }
            2 -> {
                item as ResumeDataForList
                "resume_card"
            }
            else -> {
                item as String
                Unit
            }
        }
    }
}
