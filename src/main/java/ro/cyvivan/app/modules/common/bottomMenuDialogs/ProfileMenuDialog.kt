package ro.cyvivan.app.modules.common.bottomMenuDialogs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ro.cyvivan.androidapp.databinding.ProfileMenuLayoutBinding
import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible

/**
 * The profile menu. Like EmployerMenuDialog it only reports the chosen activity class through
 * [onSelected]; the caller decides how to open it. A company sees its profile and premium, anyone
 * else the CV and its worth; the wallet (a company's business one, a candidate's personal one), messages
 * and settings are everyone's.
 */
class ProfileMenuDialog(
    activity: AppCompatActivity,
    val onSelected: (destination: Class<*>) -> Unit
) : BottomMenuDialog(activity) {

    lateinit var binding: ProfileMenuLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileMenuLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The positions are ProfileMenuClickListener's options 0 to 6.
        listOf(binding.menuEditCv, binding.menuEditProfile, binding.menuCvWorth, binding.menuPremium,
            binding.menuWallet, binding.menuMessages, binding.menuSettings).forEachIndexed { option, item ->
            item.setSafeOnClickListener { ProfileMenuClickListener(this, option).invoke(it) }
        }
        val company = authManager.hasRole(Role.COMPANY)
        binding.menuEditCv.setVisible(!company)
        binding.menuCvWorth.setVisible(!company)
        binding.menuEditProfile.setVisible(company)
        binding.menuPremium.setVisible(company)
        binding.close.setOnClickListener { dismiss() }
    }
}
