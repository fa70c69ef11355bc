/*
 * Maps a profile menu option to the activity class it opens, hands that class to the dialog's
 * onSelected callback, then dismisses the dialog.
 */
package ro.cyvivan.app.modules.common.bottomMenuDialogs

import android.view.View

import ro.cyvivan.app.modules.candidate.cvworth.ui.CvWorthActivity
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.common.messageList.view.ConversationListActivity
import ro.cyvivan.app.modules.common.settings.view.ui.AccountSettingsActivity
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.modules.company.myPremium.view.MyPremiumActivity
import ro.cyvivan.app.modules.company.profile.view.EditProfileActivity

class ProfileMenuClickListener(
    val dialog: ProfileMenuDialog,
    val option: Int
) : (View) -> Unit {

    override fun invoke(it: View) {
        // Options 0 to 6 select, in order, EditCvActivity, EditProfileActivity, CvWorthActivity,
        // MyPremiumActivity, WalletActivity, ConversationListActivity and AccountSettingsActivity;
        // for example, option 4 passes WalletActivity. Each branch calls onSelected before
        // dismiss, so the callback runs while the dialog is still showing.
        when( option){
            0 ->
            {
                dialog.onSelected(EditCvActivity::class.java)
                dialog.dismiss()
            }
            1 ->
            {
                dialog.onSelected(EditProfileActivity::class.java)
                dialog.dismiss()
            }
            2 ->
                {
                    dialog.onSelected(CvWorthActivity::class.java)
                    dialog.dismiss()
                }
            3 ->
                {
                    dialog.onSelected(MyPremiumActivity::class.java)
                    dialog.dismiss()
                }
            4 ->
            {
                dialog.onSelected(WalletActivity::class.java)
                dialog.dismiss()
            }
            5 ->
            {
                dialog.onSelected(ConversationListActivity::class.java)
                dialog.dismiss()
            }
            6 ->
            {
                dialog.onSelected(AccountSettingsActivity::class.java)
                dialog.dismiss()
            }
            else -> {
                // Any index outside 0 to 6 closes the menu without calling onSelected.
                dialog.dismiss()
            }
        }
    }
}
