/*
 * Holds the resume and its list position that are sent when a resume's detail is opened from the
 * list.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions

import ro.cyvivan.app.entity.openapi.ResumeDataForList

data class OpenResumeDetail(
    val resume: ResumeDataForList,
    val position: Int
) : ResumeListActions
