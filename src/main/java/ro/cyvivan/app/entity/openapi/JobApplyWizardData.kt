/*
 * Holds one optional Class reference, which stays null until set.
 */
package ro.cyvivan.app.entity.openapi

data class JobApplyWizardData (
    var clazz : Class<*>? = null
)
