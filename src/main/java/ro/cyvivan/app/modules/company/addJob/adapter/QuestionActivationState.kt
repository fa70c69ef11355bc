package ro.cyvivan.app.modules.company.addJob.adapter

/**
 * What happened to an interview question of the job form: its text was typed anew, it was
 * deleted, or it was switched on or off.
 */
enum class QuestionActivationState {
    UPDATE,
    DELETE,
    SET_ACTIVE,
    SET_INACTIVE
}
