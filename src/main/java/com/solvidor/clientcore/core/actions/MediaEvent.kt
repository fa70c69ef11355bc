package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.redux.Actionable

/**
 * An action on the media of one leg or RTC session, named by [id].
 */
interface MediaEvent : Actionable {
    val id: String
}
