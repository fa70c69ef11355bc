package ro.cyvivan.app.modules.candidate.jobList.helper

/**
 * The candidate's job lists. TrackHelper maps them by ordinal (search, saved, applied, similar,
 * evaluations), so the order stays.
 */
enum class JobListScreenType {
    FRESH,
    SAVED,
    APPLIED,
    SIMILAR,
    EVALUATIONS
}
