package ro.cyvivan.app.modules.company.profile.view

/**
 * The employer profile's signed-in actions, run by AuthHelper.runIfAuthenticated (ProfileActionCallback
 * cases 8 and 15); written from those callers. Mode 1 follows or unfollows the workplace, mode 3
 * opens the claim dialog.
 */
class ViewEmployerProfileCallback(private val activity: ViewEmployerProfileActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            1 -> activity.viewModel.toggleFavourite()
            3 -> ViewEmployerProfileLazyProvider(activity, 3).invoke()
            else -> throw IllegalStateException("mode $mode is not in the build")
        }
    }
}
