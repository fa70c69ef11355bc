/*
 * Drives an employer picker on EmployerSelectionActivity. Variant 0 handles API responses: it
 * toggles the progress indicator and feeds a sorted copy of the employer list into the adapter.
 * Variant 1 is set as that adapter's item-click listener; it stores the clicked employer's id on
 * the state view model and re-posts the response with updated checked flags. The adapter is
 * created on the first successful response, so variant 0 must run before any click can arrive.
 */
package ro.cyvivan.app.modules.company.profile.view

import coil3.ListComparators
import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.app.modules.company.profile.adapter.EmployerProfileAdapter
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

class EmployerSelectionHandler(private val variant: Int, private val activity: EmployerSelectionActivity) : Function1<Any?, Unit>
{
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val result = p1 as ApiResponse<*>
                when (result) {
                    is EmptyApiResult -> {
                        activity.showProgress(true)
                    }

                    is ApiMessageResult -> {
                        activity.showProgress(false)
                        @Suppress("UNCHECKED_CAST")
                        val employers = result.data as ArrayList<NewEmployer>?

                        // adapter is lateinit: reading it before the first assignment throws
                        val adapterAssigned = try {
                            activity.adapter
                            true
                        } catch (e: UninitializedPropertyAccessException) {
                            false
                        }
                        if (!adapterAssigned) {
                            // The adapter is created only once, and later responses reuse the same
                            // instance and its click listener.
                            activity.adapter = EmployerProfileAdapter().apply {
                                itemClickListener = EmployerSelectionHandler(1, activity)
                            }
                        }
                        // The adapter is reattached on every successful response, not only when it
                        // is created.
                        activity.binding.applicationsList.adapter = activity.adapter

                        // Null and single-element lists are not sorted. The sort reorders the list
                        // held in the response itself.
                        if (employers != null && employers.size > 1) {
                            employers.sortWith(ListComparators(13))
                        }

                        // Each employer is copied, so the adapter's items are different objects
                        // from the response's. The click branch therefore matches employers by id,
                        // not by identity.
                        activity.adapter.submitList(employers?.mapTo(ArrayList<NewEmployer>()) { it.copy() }, null)
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                    }
                }
            }

            else -> {
                val item = p1 as NewEmployer
                val viewModel = activity.stateViewModel
                // pageIndex stores the selected employer's id here, not a list position.
                viewModel.pageIndex = item.id

                val response = viewModel.resultLiveData
                val value = response.value

                @Suppress("UNCHECKED_CAST")
                val list = (value?.data as ArrayList<NewEmployer>?) ?: arrayListOf()
                // Every employer whose id equals the clicked id is checked and all others are
                // cleared. For example, clicking id 7 among ids [3, 7, 9] checks only the second
                // one.
                list.forEach { currentEmployer ->
                    currentEmployer.checked = currentEmployer.id == viewModel.pageIndex
                }
                // postValue re-emits the same mutated response object, and delivery happens later
                // on the main thread.
                response.postValue(value)
            }
        }
    }

}
