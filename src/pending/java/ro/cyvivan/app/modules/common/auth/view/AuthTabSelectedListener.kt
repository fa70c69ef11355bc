/*
 * Switches AuthActivity's layout when a tab is picked. It stores the tab position in selectedTab,
 * using 0 for a null tab, then shows or hides groups in the binding. Position 1 shows the sign-up
 * buttons, position 2 swaps signInUpLayout for the easy-apply layout and resetPassword, and any
 * other position shows the sign-in buttons. Reselecting or unselecting a tab does nothing.
 */
package ro.cyvivan.app.modules.common.auth.view

import com.google.android.material.tabs.TabLayout
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.show

class AuthTabSelectedListener(
    val activity: AuthActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab also falls into the else branch below, because null == 1 is false.
        activity.selectedTab = tab?.position ?: 0

        when {
            tab?.position == 1 -> {
                activity.getBinding().easyApplyLayout.hide()
                activity.getBinding().signInButtons.hide()
                activity.getBinding().signUpButtons.show()
                activity.getBinding().signInUpLayout.show()
            }
            // This branch leaves signInButtons and signUpButtons as they were and hides
            // signInUpLayout instead.
            tab?.position == 2 -> {
                activity.getBinding().signInUpLayout.hide()
                activity.getBinding().easyApplyLayout.show()
                activity.getBinding().resetPassword.show()
            }
            else -> {
                activity.getBinding().easyApplyLayout.hide()
                activity.getBinding().signUpButtons.hide()
                activity.getBinding().signInButtons.show()
                activity.getBinding().signInUpLayout.show()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

}
