package ro.cyvivan.app.modules.candidate.jobList.viewmodel

/** The guest's 7.13 job list: the search, nearest the device, with no alerts (a guest has none). */
class GuestJobListViewModel : JobListViewModel()
