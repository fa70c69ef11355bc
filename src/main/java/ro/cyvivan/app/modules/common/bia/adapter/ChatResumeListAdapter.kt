package ro.cyvivan.app.modules.common.bia.adapter

import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

/**
 * The chat's candidate-card list as a card sees it (ResumeListAdapter is the chat's own): it takes
 * a tap on a card (onResumeClick), a card's call or message action (onResumeAction) and its
 * shortlist star (onShortlistClick, with whether the candidate is shortlisted now).
 */
abstract class ChatResumeListAdapter : BaseListAdapter<ResumeDataForList>() {
    var onResumeClick: ((ResumeDataForList) -> Unit)? = null
    var onResumeAction: ((ResumeDataForList, String) -> Unit)? = null
    var onShortlistClick: ((ResumeDataForList, Boolean) -> Unit)? = null
}
