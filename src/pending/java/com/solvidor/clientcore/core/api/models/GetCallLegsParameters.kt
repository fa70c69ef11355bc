package com.solvidor.clientcore.core.api.models

import kotlin.jvm.JvmOverloads

/**
 * Used to pass optional parameters when requesting call-legs.
 *
 * @property order the order of results.
 * @property pageSize the number of call-legs to display per page.
 * @property cursor the cursor that points to the _next_ element in the set.
 */
data class GetCallLegsParameters @JvmOverloads constructor(
    override val order: PresentingOrder? = null,
    override val pageSize: Int? = null,
    override val cursor: String? = null,
): GetPageParameters
