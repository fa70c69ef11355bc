package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.utils.CustomExportEnum

/**
 * Current status of the caller.
 * @property ringing The participant is ringing
 * @property answered The participant has answered
 * @property completed The participant has ended the call
 */
@CustomExportEnum
enum class LegStatus {
    /**
     * Declaration order sets the ordinals, so reordering changes any ordinal-based comparison.
     */
    ringing,
    answered,
    completed
}
