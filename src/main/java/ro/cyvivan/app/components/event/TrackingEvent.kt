/*
 * Forwards analytics events published on the app's EventBus to Firebase Analytics, and for a few
 * event names also to the Facebook App Events logger. subscribeAll registers one handler per event
 * name, and each handler logs a Bundle under that same name. The Bundle is either empty, taken
 * straight from the payload, or built by a private helper that branches on the payload's runtime
 * type. The two logger instances are created once in subscribeAll and captured by every handler;
 * the helpers keep no state of their own. Nothing is logged by this object until subscribeAll has
 * run.
 */
package ro.cyvivan.app.components.event

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import ro.cyvivan.app.components.helpers.FirebaseAnalyticsHelper
import ro.cyvivan.app.entity.EventParams
import ro.cyvivan.app.entity.GAEventParams
import ro.cyvivan.app.entity.TrackedItem
import ro.cyvivan.app.entity.TrackingParams
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.openapi.JobActionFirebaseData
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.modules.CyviVanApp
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus

/**
 * Holds no fields; the only state is the pair of loggers captured by the closures that
 * subscribeAll registers.
 */
object TrackingEvent {
    
    /**
     * Each subscribe call pairs a handler with an event name string, and every handler except the
     * one for new_event_test logs under that same literal name; new_event_test takes its logged
     * name from the payload instead.
     */
    fun subscribeAll(app: CyviVanApp) {
        // The application is passed as the Context, and this single instance is shared by every
        // handler below.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(app)
        // Despite its name, this is the Facebook App Events logger, not a Firebase object; only
        // sign_up, login, job_apply, job_remove, job_save, new_cv and edit_cv are sent to it.
        val firebaseLogger = AppEventsLogger.newLogger(app)
        
        // Events sent both to Firebase and to the Facebook logger
        EventBus.subscribe({ event: Event ->
            val bundle = Bundle()
            // The event is logged even when the payload is not EventParams, just with an empty
            // Bundle. ITEM_ID is stored as an Int here, while the helpers below store ITEM_ID as a
            // String.
            if (event.payload is EventParams) {
                bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, (event.payload as EventParams).id)
                bundle.putString("method", (event.payload as EventParams).method)
            }
            // The same Bundle instance goes to both loggers.
            firebaseAnalytics.logEvent("sign_up", bundle)
            firebaseLogger.logEvent("sign_up", bundle)
        }, "sign_up")
        EventBus.subscribe({ event: Event ->
            val bundle = Bundle()
            if (event.payload is EventParams) {
                bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, (event.payload as EventParams).id)
                bundle.putString("method", (event.payload as EventParams).method)
            }
            firebaseAnalytics.logEvent("login", bundle)
            firebaseLogger.logEvent("login", bundle)
        }, "login")
        // Handlers written without an event parameter ignore the payload entirely, so any data
        // published with these names is dropped and an empty Bundle is logged.
        EventBus.subscribe({ firebaseAnalytics.logEvent("sign_out_401_related", Bundle()) }, "sign_out_401_related")
        EventBus.subscribe({ firebaseAnalytics.logEvent("apps_reset_pass", Bundle()) }, "apps_reset_pass")
        EventBus.subscribe({ firebaseAnalytics.logEvent("reset_password_started", Bundle()) }, "reset_password_started")
        EventBus.subscribe({ firebaseAnalytics.logEvent("reset_password_done", Bundle()) }, "reset_password_done")
        EventBus.subscribe({ firebaseAnalytics.logEvent("job_detail_bia_evaluate", Bundle()) }, "job_detail_bia_evaluate")
        // The safe cast means a payload that is not a Bundle, or is null, falls back to an empty
        // Bundle; a Bundle payload is forwarded to Firebase as it is.
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("notif_received", event.payload as? Bundle ?: Bundle())
        }, "notif_received")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("notif_opened", event.payload as? Bundle ?: Bundle())
        }, "notif_opened")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("new_device_token", event.payload as? Bundle ?: Bundle())
        }, "new_device_token")
        EventBus.subscribe({ firebaseAnalytics.logEvent("candidate_sign_out", Bundle()) }, "candidate_sign_out")
        EventBus.subscribe({ firebaseAnalytics.logEvent("employer_sign_out", Bundle()) }, "employer_sign_out")
        EventBus.subscribe({ firebaseAnalytics.logEvent("job_list_all", Bundle()) }, "job_list_all")
        EventBus.subscribe({ firebaseAnalytics.logEvent("job_list_applied", Bundle()) }, "job_list_applied")
        EventBus.subscribe({ firebaseAnalytics.logEvent("job_list_rejected", Bundle()) }, "job_list_rejected")
        EventBus.subscribe({ firebaseAnalytics.logEvent("job_list_applied_similar", Bundle()) }, "job_list_applied_similar")
        EventBus.subscribe({ firebaseAnalytics.logEvent("job_list_saved", Bundle()) }, "job_list_saved")
        EventBus.subscribe({ firebaseAnalytics.logEvent("job_list_search_alert", Bundle()) }, "job_list_search_alert")
        EventBus.subscribe({ firebaseAnalytics.logEvent("job_list_similar", Bundle()) }, "job_list_similar")
        EventBus.subscribe({ firebaseAnalytics.logEvent("job_list_company", Bundle()) }, "job_list_company")
        EventBus.subscribe({ firebaseAnalytics.logEvent("apps_non_reg_jobfeed", Bundle()) }, "apps_non_reg_jobfeed")
        // The logged parameters depend on the payload type; see getJobDataBundleForFirebase for
        // the accepted shapes and the UNKNOWN fallback.
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("job_detail", getJobDataBundleForFirebase(event))
        }, "job_detail")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("job_detail_company", getJobDataBundleForFirebase(event))
        }, "job_detail_company")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("job_apply", getJobDataBundleForFirebase(event))
            // The bundle is built a second time for the Facebook logger; both calls read the same
            // event, so they produce the same keys.
            firebaseLogger.logEvent("job_apply", getJobDataBundleForFirebase(event))
        }, "job_apply")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("job_remove", getJobDataBundleForFirebase(event))
            firebaseLogger.logEvent("job_remove", getJobDataBundleForFirebase(event))
        }, "job_remove")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("job_save", getJobDataBundleForFirebase(event))
            firebaseLogger.logEvent("job_save", getJobDataBundleForFirebase(event))
        }, "job_save")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_view", Bundle()) }, "my_cv_view")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_picture_click", Bundle()) }, "my_cv_picture_click")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_personal_info_update", Bundle()) }, "my_cv_personal_info_update")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_experience_update", Bundle()) }, "my_cv_experience_update")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_experience_add", Bundle()) }, "my_cv_experience_add")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_experience_delete", Bundle()) }, "my_cv_experience_delete")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_education_update", Bundle()) }, "my_cv_education_update")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_education_add", Bundle()) }, "my_cv_education_add")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_education_delete", Bundle()) }, "my_cv_education_delete")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_skills_add_from_autocomplete", Bundle()) }, "my_cv_skills_add_from_autocomplete")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_skills_add_from_suggestions", Bundle()) }, "my_cv_skills_add_from_suggestions")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_skills_remove", Bundle()) }, "my_cv_skills_remove")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_attachment_add", Bundle()) }, "my_cv_attachment_add")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_attachment_delete", Bundle()) }, "my_cv_attachment_delete")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_cv_download_as_pdf", Bundle()) }, "my_cv_download_as_pdf")
        EventBus.subscribe({ firebaseAnalytics.logEvent("video_cv_play", Bundle()) }, "video_cv_play")
        EventBus.subscribe({ firebaseAnalytics.logEvent("phone_confirmation_resend_sms", Bundle()) }, "phone_confirmation_resend_sms")
        EventBus.subscribe({ firebaseAnalytics.logEvent("update_application_display", Bundle()) }, "update_application_display")
        EventBus.subscribe({ firebaseAnalytics.logEvent("update_application_button", Bundle()) }, "update_application_button")
        // Deep link handlers reuse the job bundle builder, so a payload matching none of its types
        // is logged with ITEM_ID and ITEM_NAME set to UNKNOWN.
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("deep_link_job", getJobDataBundleForFirebase(event))
        }, "deep_link_job")
        // The only handler that reads a JobSearch payload; any other payload logs an empty Bundle.
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("deep_link_workplace", getFilterDataBundleForFirebase(event))
        }, "deep_link_workplace")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("deep_link_all_jobs", getJobDataBundleForFirebase(event))
        }, "deep_link_all_jobs")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("deep_link_edit_cv", getJobDataBundleForFirebase(event))
        }, "deep_link_edit_cv")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("deep_link_messages", getJobDataBundleForFirebase(event))
        }, "deep_link_messages")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("deep_link_conversation", getJobDataBundleForFirebase(event))
        }, "deep_link_conversation")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("deep_link_talent_search", getJobDataBundleForFirebase(event))
        }, "deep_link_talent_search")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("deep_link_talent_detail", getJobDataBundleForFirebase(event))
        }, "deep_link_talent_detail")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("deep_link_applicant_detail", getJobDataBundleForFirebase(event))
        }, "deep_link_applicant_detail")
        EventBus.subscribe({ firebaseAnalytics.logEvent("deep_link_salaries", Bundle()) }, "deep_link_salaries")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("deep_link_cv_worth_result", getJobDataBundleForFirebase(event))
        }, "deep_link_cv_worth_result")
        EventBus.subscribe({ firebaseAnalytics.logEvent("no_connection_dialog", Bundle()) }, "no_connection_dialog")
        EventBus.subscribe({ firebaseAnalytics.logEvent("accsettings_dl_data", Bundle()) }, "accsettings_dl_data")
        EventBus.subscribe({ firebaseAnalytics.logEvent("apps_non_reg_job_detail", Bundle()) }, "apps_non_reg_job_detail")
        EventBus.subscribe({ firebaseAnalytics.logEvent("guest_jobfeed_auth_dropoff", Bundle()) }, "guest_jobfeed_auth_dropoff")
        // Only a ResumeData payload contributes parameters; anything else logs an empty Bundle.
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("employer_cv_detail", getCvViewDataBundleForFirebase(event))
        }, "employer_cv_detail")
        EventBus.subscribe({ firebaseAnalytics.logEvent("employer_cvsearch_list_opened", Bundle()) }, "employer_cvsearch_list_opened")
        EventBus.subscribe({ firebaseAnalytics.logEvent("employer_cvsearch_filter_used", Bundle()) }, "employer_cvsearch_filter_used")
        // Sent to both Firebase and the Facebook logger, each with its own empty Bundle.
        EventBus.subscribe({
            firebaseAnalytics.logEvent("new_cv", Bundle())
            firebaseLogger.logEvent("new_cv", Bundle())
        }, "new_cv")
        EventBus.subscribe({
            firebaseAnalytics.logEvent("edit_cv", Bundle())
            firebaseLogger.logEvent("edit_cv", Bundle())
        }, "edit_cv")
        // This handler does not log directly. getEventParams chooses the event name from the
        // payload and logs nothing at all when the payload is not GAEventParams.
        EventBus.subscribe({ event: Event -> getEventParams(event, firebaseAnalytics) }, "new_event_test")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("user_properties_data", getUserEventPropertiesString(event))
        }, "user_properties_data")
        EventBus.subscribe({ event: Event ->
            firebaseAnalytics.logEvent("subscription_error", getSubscriptionError(event))
        }, "subscription_error")
        EventBus.subscribe({ firebaseAnalytics.logEvent("interview_answer", Bundle()) }, "interview_answer")
        EventBus.subscribe({ firebaseAnalytics.logEvent("viewed_interview", Bundle()) }, "viewed_interview")
        EventBus.subscribe({ firebaseAnalytics.logEvent("apply_flow_personal_data", Bundle()) }, "apply_flow_personal_data")
        EventBus.subscribe({ firebaseAnalytics.logEvent("apply_flow_education", Bundle()) }, "apply_flow_education")
        EventBus.subscribe({ firebaseAnalytics.logEvent("apply_flow_experience", Bundle()) }, "apply_flow_experience")
        EventBus.subscribe({ firebaseAnalytics.logEvent("apply_flow_interview", Bundle()) }, "apply_flow_interview")
        EventBus.subscribe({ firebaseAnalytics.logEvent("apply_flow_languages", Bundle()) }, "apply_flow_languages")
        EventBus.subscribe({ firebaseAnalytics.logEvent("apply_flow_bulk", Bundle()) }, "apply_flow_bulk")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_jobs_action_edit_job", Bundle()) }, "my_jobs_action_edit_job")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_jobs_action_view_job", Bundle()) }, "my_jobs_action_view_job")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_jobs_action_activate_job", Bundle()) }, "my_jobs_action_activate_job")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_jobs_action_suspend_job", Bundle()) }, "my_jobs_action_suspend_job")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_jobs_action_archive_job", Bundle()) }, "my_jobs_action_archive_job")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_jobs_action_unarchive_job", Bundle()) }, "my_jobs_action_unarchive_job")
        EventBus.subscribe({ firebaseAnalytics.logEvent("my_jobs_action_open_folder", Bundle()) }, "my_jobs_action_open_folder")
    }

    /**
     * List fields are joined with ", " and a null list becomes an empty string; for example a
     * location list ["A", "B"] is stored as "A, B". A payload that is not JobSearch yields an
     * empty Bundle.
     */
    private fun getFilterDataBundleForFirebase(event: Event): Bundle {
        val filterBundle = Bundle()

        if (event.payload is JobSearch) {
            val filterValues = event.payload as JobSearch

            filterBundle.putString("keyword", filterValues.keyword)
            filterBundle.putString("locations", filterValues.location?.joinToString(", ") ?: "")
            filterBundle.putString("careerLevels", filterValues.careerLevels?.joinToString(", ") ?: "")
            filterBundle.putString("employmentTypes", filterValues.employmentType?.joinToString(", ") ?: "")
            filterBundle.putString("sort", filterValues.sort)
            // Stored in its string form, so for example true is sent as "true".
            filterBundle.putString("remote", filterValues.remote.toString())
            filterBundle.putString("domains", filterValues.domain?.joinToString(", ") ?: "")
        }

        return filterBundle
    }

    /**
     * Copies only the item name from a TrackedItem payload; any other payload gives an empty
     * Bundle.
     */
    private fun getPrepayInfoForFirebase(event: Event): Bundle {
        val prepayBundle = Bundle()

        if (event.payload is TrackedItem) {
            prepayBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, (event.payload as TrackedItem).name)
        }

        return prepayBundle
    }

    /**
     * The id is converted to a String so it has the same type as the other ITEM_ID values built in
     * this object.
     */
    private fun getCreditBundleInfoForFirebase(event: Event): Bundle {
        val creditBundle = Bundle()

        if (event.payload is TrackedItem) {
            creditBundle.putString(FirebaseAnalytics.Param.ITEM_ID, (event.payload as TrackedItem).id.toString())
            creditBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, (event.payload as TrackedItem).name)
        }

        return creditBundle
    }

    /**
     * Tries the payload types in this order: JobDetail, ArrayList, TrackingParams,
     * JobActionFirebaseData. Anything else, including null, gets UNKNOWN for both id and name. The
     * apply_type key is then added from the eventId, whichever branch ran.
     */
    private fun getJobDataBundleForFirebase(event: Event): Bundle {
        val jobBundle = Bundle()

        if (event.payload is JobDetail) {
            jobBundle.putString(FirebaseAnalytics.Param.ITEM_ID, (event.payload as JobDetail).jobId.toString())

            // Zero means no time was measured, so the time_spent key is left out rather than sent
            // as 0.
            if ((event.payload as JobDetail).timeSpentOn != 0L) {
                jobBundle.putLong("time_spent", (event.payload as JobDetail).timeSpentOn)
            }
        } else if (event.payload is ArrayList<*>) {
            val eventParams = mutableListOf<Bundle>()

            for (item in (event.payload as ArrayList<JobModel>)) {
                val firebaseItem = Bundle()

                firebaseItem.putString(FirebaseAnalytics.Param.ITEM_ID, item.jobId.toString())
                firebaseItem.putString(FirebaseAnalytics.Param.ITEM_NAME, item.title)
                // Every job in a list payload is tagged with placement "bulk".
                firebaseItem.putString("placement", "bulk")

                eventParams.add(firebaseItem)
            }

            // Firebase receives the items as a Parcelable array of Bundles. For example, jobs with
            // ids 5 and 9 become two item Bundles carrying "5" and "9". An empty list still sends
            // ITEMS, as an empty array.
            jobBundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, eventParams.toTypedArray())
        } else if (event.payload is TrackingParams) {
            val params = event.payload as TrackingParams
            // A null id counts as 0, and only positive ids are written, so null, 0 and negative
            // ids all leave ITEM_ID out.
            val id = params.id ?: 0

            if (id > 0) {
                jobBundle.putString(FirebaseAnalytics.Param.ITEM_ID, id.toString())
            }

            // Null, empty and whitespace-only titles are all skipped.
            if (params.title.isNullOrBlank().not()) {
                jobBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, params.title)
            }

            // Extra params are written after the id and name, so an extra key equal to ITEM_ID or
            // ITEM_NAME replaces those values. Every value is cast to String, so extras must hold
            // only Strings.
            if (params.extraParams != null) {
                params.extraParams!!.forEach {
                    jobBundle.putString(it.key, it.value as String)
                }
            }

            // The payload's timestamp field is reported under time_spent, and a value of 0 leaves
            // the key out.
            if ((event.payload as TrackingParams).timestamp != 0L) {
                jobBundle.putLong("time_spent", (event.payload as TrackingParams).timestamp)
            }
        } else if (event.payload is JobActionFirebaseData) {
            // The slug, not a numeric id, becomes ITEM_ID here.
            jobBundle.putString(FirebaseAnalytics.Param.ITEM_ID, (event.payload as JobActionFirebaseData).slug)
            jobBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, (event.payload as JobActionFirebaseData).title)

            // Null and empty placements are both omitted.
            if ((event.payload as JobActionFirebaseData).placement.isNullOrEmpty().not()) {
                jobBundle.putString("placement", (event.payload as JobActionFirebaseData).placement)
            }

            (event.payload as JobActionFirebaseData).list?.let {
                // The list and position keys are added only when the payload provides them, and
                // are stored as Ints.
                jobBundle.putInt("item_list_id", it)
            }

            (event.payload as JobActionFirebaseData).pos?.let {
                jobBundle.putInt("item_list_position", it)
            }
        } else {
            // Marks events whose payload matched none of the known shapes, so they can be told
            // apart from ones that carried real data.
            jobBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "UNKNOWN")
            jobBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "UNKNOWN")
        }

        // This depends on the event's eventId, not on the payload, and it is added on top of any
        // branch above, the fallback included.
        if (event.eventId == "applyToJob") {
            jobBundle.putString("apply_type", "internal")
        } else if (event.eventId == "applyToJobExternal") {
            jobBundle.putString("apply_type", "external")
        }

        return jobBundle
    }

    /**
     * Only a ResumeData payload is read. ITEM_NAME comes through a safe call, so a missing
     * privateInformation stores a null name rather than failing.
     */
    private fun getCvViewDataBundleForFirebase(event: Event): Bundle {
        val cvViewBundle = Bundle()

        if (event.payload is ResumeData) {
            cvViewBundle.putString(FirebaseAnalytics.Param.ITEM_ID, (event.payload as ResumeData).id.toString())
            cvViewBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, (event.payload as ResumeData).privateInformation?.name)

            // As with job details, a time spent of 0 means none was measured and leaves the key
            // out.
            if ((event.payload as ResumeData).timeSpentOn != 0L) {
                cvViewBundle.putLong("time_spent", (event.payload as ResumeData).timeSpentOn)
            }
        }

        return cvViewBundle
    }

    /**
     * A String payload is sent under the key "error"; any other payload logs the event with no
     * parameters.
     */
    private fun getSubscriptionError(event: Event): Bundle {
        val errorBundle = Bundle()

        if (event.payload is String) {
            errorBundle.putString("error", event.payload as String)
        }

        return errorBundle
    }

    /**
     * Wraps a String payload under a key with the same name as the event; any other payload gives
     * an empty Bundle.
     */
    private fun getUserEventPropertiesString(event: Event): Bundle{
        val userEventBundle = Bundle()

        if (event.payload is String) {
            userEventBundle.putString("user_properties_data", event.payload as String)
        }

        return  userEventBundle
    }

    /**
     * Builds and logs a Firebase event described entirely by a GAEventParams payload: its name
     * becomes the event name and its map becomes the parameters. view_item_list is sent with only
     * its list id, list name and items, while any other name is sent with every supported
     * parameter. Nothing is logged when the payload is some other type.
     */
    private fun getEventParams(event: Event, firebaseAnalytics: FirebaseAnalytics) {
        val eventBundle = Bundle()
        val itemBundle = mutableListOf<Bundle>()

        if (event.payload is GAEventParams) {
            // The event name is also copied into the bundle as a "name" parameter, but only the
            // non-view_item_list path sends this bundle.
            eventBundle.putString("name", (event.payload as GAEventParams).name)

            (event.payload as GAEventParams).eventParams.forEach {
                // Only String, Long, Double, Boolean, Int and ArrayList values are used; values of
                // any other type, such as Float or a nested map, are skipped without error.
                when (val value = it.value) {
                    is String -> eventBundle.putString(it.key, value)
                    is Long -> eventBundle.putLong(it.key, value)
                    is Double -> eventBundle.putDouble(it.key, value)
                    is Boolean -> eventBundle.putBoolean(it.key, value)
                    is Int -> eventBundle.putInt(it.key, value)
                    is ArrayList<*> -> value.forEach {item ->
                        if ((event.payload as GAEventParams).name == "view_item_list") {
                            // List entries are read only for view_item_list. Each entry is
                            // expected to be a LinkedHashMap and is turned into one item Bundle by
                            // FirebaseAnalyticsHelper.
                            val processedItem = FirebaseAnalyticsHelper.processItems(item as LinkedHashMap<*, *>)
                            itemBundle.add(processedItem)
                        }
                    }
                }
            }

            // For view_item_list a new parameter set is built from scratch, so every key other
            // than item_list_id, item_list_name and items, including "name", is left out of this
            // event.
            if ((event.payload as GAEventParams).let { it.name } == "view_item_list") {
                val eventName: String = (event.payload as GAEventParams).name
                val params = ParametersBuilder()

                if (eventBundle.containsKey("item_list_id")){
                    // Bundle.getString returns the default "" when the stored value is not a
                    // String. So item_list_id must be published as a String to keep its value; a
                    // Long 12 would be sent as "".
                    val id = eventBundle.getString("item_list_id", "")
                    params.param("item_list_id", id)
                }

                if (eventBundle.containsKey("item_list_name")){
                    val name = eventBundle.getString("item_list_name", "")
                    params.param("item_list_name", name)
                }

                // Items are always sent, as an empty array when the payload's lists held nothing.
                params.param("items", itemBundle.toTypedArray())

                firebaseAnalytics.logEvent(eventName, params.bundle)
            }
            else {
                // For any other event name, every supported key collected above is sent, including
                // the "name" parameter.
                firebaseAnalytics.logEvent((event.payload as GAEventParams).name, eventBundle)
            }
        }
    }
}
