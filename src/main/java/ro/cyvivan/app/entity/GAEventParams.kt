package ro.cyvivan.app.entity

/** Payload of an analytics event: its name and typed parameters, logged as one Firebase event. */
data class GAEventParams(val name: String, val eventParams: Map<String, Any?>)
