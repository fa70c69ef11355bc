/*
 * One callback class for the notification center screen, where the constructor's type picks what
 * each invocation does. Type 0 opens the editor for a clicked setting. Types 1 to 3 render the
 * loading, success and error states of responses for notification settings, job search alerts and
 * resume search alerts. Type 4 reloads those lists after an action succeeds, and any other type
 * asks for confirmation and then starts the action through NotificationCenterProvider. All state
 * it touches lives in NotificationCenterActivity: its adapters, binding, launchers, view model and
 * progress indicator.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import android.view.View

import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.entity.company.ResumeSearchAlert
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.androidapp.R
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

class NotificationCenterHandler(
    private val activity: NotificationCenterActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Each branch casts its argument first, so a value of another class throws
                // ClassCastException and the caller must pass what that type expects.
                p1 as NotificationSettings
                val intent = activity.createIntent(EditNotificationSettingActivity::class.java)
                intent.putExtra("notification_setting", p1.id)
                activity.editNotificationSettingLauncher.launch(intent)
            }

            1 -> {
                p1 as ApiResponse<*>
                when (p1) {
                    is EmptyApiResult -> {
                        activity.showProgress(true)
                    }

                    is ApiMessageResult -> {
                        activity.showProgress(false)
                        // The cast is unchecked, and a null data field yields a null list, which
                        // skips the split below and reaches submitList as null.
                        val arrayList = p1.data as ArrayList<NotificationSettings>?

                        var lastItem = NotificationSettings()

                        // The last setting is shown on its own, the rest go to the list
                        if (!arrayList.isNullOrEmpty()) {
                            // Example: for settings [A, B, C], C is bound to the separate
                            // last-setting row and [A, B] is submitted. For a null or empty list,
                            // lastItem stays a freshly made NotificationSettings and the row shows
                            // its values.
                            lastItem = arrayList.lastOrNull() ?: NotificationSettings()

                            arrayList.remove(lastItem)
                        }

                        // This runs after the removal, so whenever the response list was non-empty
                        // the submitted list is one element shorter.
                        activity.notificationSettingsAdapter?.submitList(
                            arrayList?.map { it.copy() },
                            null,
                        )

                        activity.binding.lastNotificationSetting.apply {
                            word.text = lastItem.name

                            status.text = if (lastItem.active) {
                                activity.getString(R.string.global_label_active)
                            } else {
                                activity.getString(R.string.global_label_inactive)
                            }

                            // The listener captures this lastItem, so it edits the setting shown
                            // in the row through the same launcher and extra key as type 0.
                            root.setSafeOnClickListener {
                                val intent = activity.createIntent(EditNotificationSettingActivity::class.java)
                                intent.putExtra("notification_setting", lastItem.id)
                                activity.editNotificationSettingLauncher.launch(intent)
                            }
                        }
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        activity.toast(p1.error?.firstErrorMessage)
                    }
                }
            }

            // Job search alerts use the same progress and error handling as type 1, but the whole
            // list goes to the adapter with no item split off; type 3 does the same for resume
            // alerts.
            2 -> {
                p1 as ApiResponse<*>
                when (p1) {
                    is EmptyApiResult -> {
                        activity.showProgress(true)
                    }

                    is ApiMessageResult -> {
                        activity.showProgress(false)

                        activity.jobSearchAlertsAdapter?.submitList(
                            (p1.data as ArrayList<JobSearchAlert>?)?.map { it.copy() },
                            null,
                        )
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        activity.toast(p1.error?.firstErrorMessage)
                    }
                }
            }

            3 -> {
                p1 as ApiResponse<*>
                when (p1) {
                    is EmptyApiResult -> {
                        activity.showProgress(true)
                    }

                    is ApiMessageResult -> {
                        activity.showProgress(false)

                        activity.resumeSearchAlertsAdapter?.submitList(
                            (p1.data as ArrayList<ResumeSearchAlert>?)?.map { it.copy() },
                            null,
                        )
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        activity.toast(p1.error?.firstErrorMessage)
                    }
                }
            }

            // This response is for an action, not a list: on success its data is ignored, and the
            // notification settings plus one alert list are loaded again.
            4 -> {
                p1 as ApiResponse<*>
                when (p1) {
                    is EmptyApiResult -> {
                        activity.showProgress(true)
                    }

                    is ApiMessageResult -> {
                        activity.showProgress(false)

                        activity.viewModel.loadNotificationSettings()

                        // Users with Role.CANDIDATE get their job search alerts reloaded, and
                        // every other user gets resume search alerts.
                        when {
                            activity.authManager.hasRole(Role.CANDIDATE) -> {
                                activity.viewModel.loadJobSearchAlerts()
                            }

                            else -> {
                                activity.viewModel.loadResumeSearchAlerts()
                            }
                        }
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        activity.toast(p1.error?.firstErrorMessage)
                    }

                    else -> {}
                }
            }

            else -> {
                // The cast only checks that a View was passed, and the view is not used. The
                // dialog's yes action builds a type 0 NotificationCenterProvider and invokes it,
                // which launches the view model coroutine.
                p1 as View
                // Ask for confirmation before running the action
                DialogUtils.showYesNoDialog(
                    activity,
                    activity.getString(R.string.are_you_sure),
                    { NotificationCenterProvider(activity, 0)() },
                )
            }
        }
    }
}
