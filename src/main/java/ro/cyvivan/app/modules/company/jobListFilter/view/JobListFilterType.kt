package ro.cyvivan.app.modules.company.jobListFilter.view

/** The sections of the job list's filters screen. */
enum class JobListFilterType { LOCATION, STATUS }

/** The filters screen's request to open the location picker. */
object LaunchMapSelection

/** The filters screen's request to open the display status picker. */
object LaunchDisplaySelection
