package ro.cyvivan.app.modules

import ro.cyvivan.components.eventmanager.EventBus

/** The app events that a screen's prompts send (dispatchAppEvent). */
object Values {
    /** A company is asked to complete its billing data (the gate before its new job or premium). */
    const val APP_EVENT_COMPANY_EDIT_PROFILE = "company_edit_profile"
    /** The terms prompt's "View" at the same gate: the terms screen. */
    const val APP_EVENT_TERMS_CONDITIONS = "/activities/terms_conditions"
}

/**
 * Sends an app event on the event bus; the screen under the bottom bar that is in front handles it
 * (BaseNavActivity). An event that no screen handles is ignored.
 */
fun dispatchAppEvent(event: String) = EventBus.post(event)
