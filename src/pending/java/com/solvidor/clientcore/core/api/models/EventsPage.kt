package com.solvidor.clientcore.core.api.models

/**
 * A model representing one page in a series of events.
 *
 * @property events the events included on this page.
 * @property previousCursor the _cursor_ for obtaining the previous page.
 * @property nextCursor the _cursor_ for obtaining the next page.
 */
data class EventsPage(
    val events: List<PersistentConversationEvent>,
    override val previousCursor: String? = null,
    override val nextCursor: String? = null
) : Page
