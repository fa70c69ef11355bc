package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.redux.Actionable

/**
 * What an [ApiRequest] decodes its successful response into; dispatched as an action.
 */
interface ApiResponse : Actionable
