package ro.cyvivan.app.modules.common.liveInterview.view

import android.content.Intent
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.UserInfoRead
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity

/**
 * R8 merged the live interview landing's observers, text listeners and taps into this class;
 * [kind] tells which: 0 the landing's form shown or not, 1 the chosen domains, 2 the user's data,
 * 3 whether the form is incomplete, 4 when the domain choice runs out, 5-7 the company name,
 * identifier and first name typed, 8 the domain field's tap, 9 the start row, 10 the coaching row,
 * 11 the start button, 12 the coaching button (the AI coach).
 */
class LiveInterviewClickHandler(private val activity: LiveInterviewLandingActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = activity.binding
        when (kind) {
            0 -> activity.setupForm(value == true)
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val names = (value as List<GeneralData>?).orEmpty().mapNotNull { it.name }
                binding.domainInput.setText(names.joinToString(", ").ifEmpty { activity.getString(R.string.interview_live_domain_any) })
            }
            2 -> {
                val info = value as UserInfoRead
                activity.userInfo = info
                if (binding.firstName.text.isNullOrEmpty()) binding.firstName.setText(info.firstName.orEmpty())
                if (binding.identifier.text.isNullOrEmpty()) binding.identifier.setText(info.identifier.orEmpty())
                binding.companyNameWrapper.editText?.let { if (it.text.isNullOrEmpty()) it.setText(info.companyName.orEmpty()) }
            }
            3 -> binding.start.isEnabled = value != true
            4 -> if ((value as Long?)?.let { it < System.currentTimeMillis() } == true) {
                // A domain choice older than a week is made again.
                binding.domainInput.setText(activity.getString(R.string.interview_live_domain_any))
            }
            5 -> activity.viewModel.updateUserInfo { companyName = value as String }
            6 -> activity.viewModel.updateUserInfo { identifier = value as String }
            7 -> activity.viewModel.updateUserInfo { firstName = value as String }
            8 -> activity.startActivity(Intent(activity, SelectDomainActivity::class.java))
            9 -> activity.setProgressVisible(value == true)
            10 -> activity.setLoadingVisible(value == true)
            11 -> if (activity.getSecurityPrincipal().user.isAuthenticated) activity.openLiveInterview() else activity.redirectToLogin()
            12 -> activity.startActivity(Intent(activity, BiaChatActivity::class.java))
        }
    }
}
