/*
 * Turns each item of a Bia chat stream into changes to the activity's chat message list, on the
 * main thread. An "end" item switches the chat type and drops the last loading bubble. Other
 * BiaChatData items may add a job list or resume list message, then either open a new "ai" message
 * or rewrite the last one. The shared finishPending box decides which: while it is true, the next
 * chunk replaces the loading bubble with a fresh "ai" message and sets it false.
 */
package ro.cyvivan.app.modules.common.bia.view

import java.util.Objects
import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import ro.cyvivan.app.entity.openapi.BiaChatData
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.common.bia.dataSource.BiaDataStore

/**
 * finishPending is held by reference, so setting it false here is seen by whoever created the box
 * and passed it in.
 */
class ChatStreamCollector(private val activity: BiaChatActivity, private val finishPending: Ref.BooleanRef) :
    FlowCollector<Any?> {

    /**
     * Values that are not BiaChatData change nothing in the chat state.
     */
    override suspend fun emit(value: Any?) {
        Objects.toString(value)
        org.hamcrest.TimberLog.d()

        // id and content stay empty unless a BiaChatData chunk sets them, and the second block
        // below reads them after the first has run.
        var id = ""
        var content = ""
        withContext(Dispatchers.Main) {
            if (value is BiaChatData) {
                if (value.type == "end") {
                    org.hamcrest.TimberLog.d()
                    activity.handleToggleBiaChatType(true)

                    // Remove the loading bubble
                    val loadingIndex = activity.viewModel.biaState.value.indexOfLast { it.type == "loading" }
                    if (loadingIndex >= 0) {
                        activity.viewModel.removeBiaMessage(loadingIndex)
                    }
                    // Leaving withContext here skips the finishPending handling below, so an "end"
                    // item neither adds nor updates an "ai" message and leaves the flag as it was.
                    return@withContext
                }

                content = value.content ?: ""
                
                org.hamcrest.TimberLog.d()
                id = value.id ?: ""

                // Check if this chunk has job search results
                val searchResults = value.response_metadata?.customData?.jobSearchResults
                // One chunk can carry job and resume results at once, and each branch removes at
                // most one loading bubble, so both may drop one.
                if (searchResults != null) {
                    // Remove the loading bubble
                    val loadingIndex = activity.viewModel.biaState.value.indexOfLast { it.type == "loading" }
                    if (loadingIndex >= 0) {
                        activity.viewModel.removeBiaMessage(loadingIndex)
                    }

                    // Items without data are dropped, and a null item list gives an empty job
                    // list; the message gets a random id, not the chunk's id.
                    val jobListMessage = BiaMessage(
                        id = UUID.randomUUID().toString(),
                        type = "job_list",
                        response_metadata = value.response_metadata,
                        jobList = searchResults.items?.mapNotNull { it.data }?.toMutableList() ?: mutableListOf()
                    )
                    JobListSource.publishUniqueJobs(jobListMessage.jobList)
                    activity.viewModel.addBiaMessage(jobListMessage)
                }


                val customData = value.response_metadata?.customData
                val resumeSearchResults = customData?.resumeSearchResults
                if (resumeSearchResults != null) {
                    Objects.toString(resumeSearchResults)
                    org.hamcrest.TimberLog.d()
                    val loadingIndex = activity.viewModel.biaState.value.indexOfLast { it.type == "loading" }
                    if (loadingIndex >= 0) {
                        activity.viewModel.removeBiaMessage(loadingIndex)
                    }
                    val resumeListMessage = BiaMessage(
                        id = UUID.randomUUID().toString(),
                        type = "resume_list",
                        resumeList = mutableListOf<ResumeDataForList>().apply {
                            resumeSearchResults.items?.let { addAll(it) }
                        }
                    )
                    // resumeDataFlow gets its own ArrayList copy of the list, separate from the
                    // message's resumeList.
                    activity.viewModel.resumeDataFlow.value = ArrayList(resumeListMessage.resumeList)
                    activity.viewModel.addBiaMessage(resumeListMessage)
                }
            }

            if (value is BiaChatData) {
                // Example: with the flag true, the first chunk removes the loading bubble, adds an
                // "ai" message with its id and content, and clears the flag, so the next chunk
                // takes the else branch.
                if (finishPending.element) {
                    finishPending.element = false
                    val index = activity.viewModel.biaState.value.indexOfLast { it.type == "loading" }
                    if (index >= 0) {
                        activity.viewModel.removeBiaMessage(index)
                    }
                    activity.viewModel.addBiaMessage(BiaMessage(id = id, type = "ai", content = content))
                } else {
                    // Later chunks replace, not append, the last message's content, and only when
                    // that message is of type "ai"; an empty list changes nothing.
                    if (activity.viewModel.biaState.value.size - 1 >= 0) {
                        val index = activity.viewModel.biaState.value.size -1
                        val type = activity.viewModel.biaState.value[index].type

                        if (type == "ai") {
                            // The index comes from biaState but the write goes to
                            // BiaDataStore.messages, so the bound is checked against that list.
                            if (index < BiaDataStore.messages.value.size) {
                                BiaDataStore.messages.update {
                                    it.toMutableList().also { messages ->
                                        messages[index] = messages[index].copy(content = content)
                                    }.toList()
                                }
                            }
                            activity.handleAdapter(index, 100)
                        }
                    }
                }
            }
        }
    }
}
