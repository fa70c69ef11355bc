/*
 * Per-action metadata; each new instance gets a freshly generated uuid unless one is passed in.
 */
package com.solvidor.clientcore.redux

import com.solvidor.clientcore.core.generateUUID

internal data class ActionMeta(
    var uuid: String = generateUUID(),
    var entityId: String? = null,
    var callback: ((Any) -> Unit)? = null
)
