package ro.cyvivan.app.entity

/** Payload of a sign-in or sign-up event: the user's id and the method used (email, google...). */
data class EventParams(val id: Int, val method: String)
