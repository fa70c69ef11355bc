package ro.cyvivan.app.modules.common.messageList.view

import android.os.Bundle
import android.widget.TextView
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.BaseNavActivity

/**
 * Begun by the start chain (AuthNavigationActivity, DeepLinkHelper route here): the screen shows
 * its title only. Its part fills in the content.
 */
class MessageListActivity : BaseNavActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_message_list)
        setContentView(TextView(this).apply { setText(R.string.title_message_list) })
    }
}
