package ro.cyvivan.app.modules.company.profile.view

import android.os.Bundle
import android.widget.TextView
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.BaseNavActivity

/**
 * Begun by the start chain (AuthNavigationActivity, DeepLinkHelper route here): the screen shows
 * its title only. Its part fills in the content.
 */
class ViewEmployerProfileActivity : BaseNavActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_employer_profile)
        setContentView(TextView(this).apply { setText(R.string.title_employer_profile) })
    }
}
