package ro.cyvivan.app.modules.candidate.jobList.view

/** Base of the similar jobs list, which shows no header. */
abstract class BaseSimilarListActivity : BaseJobListActivity() {
    override val showsHeader: Boolean = false
}
