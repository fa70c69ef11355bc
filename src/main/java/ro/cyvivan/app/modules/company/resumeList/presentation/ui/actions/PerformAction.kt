/*
 * Carries an action string with the resume and its list position, so the handler knows which item
 * and which row it applies to.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions

import ro.cyvivan.app.entity.openapi.ResumeDataForList

data class PerformAction(
    val action: String,
    val resume: ResumeDataForList,
    val position: Int
) : ResumeListActions
