package ro.cyvivan.app.modules.common.liveInterview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.BaseActivity

/**
 * The live interview's contact share: the other side's name (NAME) and what sharing does; the
 * button hands the other side's user id (USER_ID) back under [resultKey].
 */
abstract class ContactShareActivity : BaseActivity() {
    abstract val resultKey: String
    abstract val messageRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_share)
        title = intent.getStringExtra(NAME).orEmpty()
        ActivityCompat.requireViewById<TextView>(this, R.id.contact_share_message).setText(messageRes)
        ActivityCompat.requireViewById<Button>(this, R.id.contact_share_confirm).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(resultKey, intent.getIntExtra(USER_ID, 0)))
            finish()
        }
    }

    companion object {
        const val USER_ID = "user_id"
        const val NAME = "name"
    }
}

/** A candidate shares their contact data with the company they talk to. */
class CandidateContactShareActivity : ContactShareActivity() {
    override val resultKey = RESULT_COMPANY_USER_ID
    override val messageRes = R.string.interview_live_candidate_share_text

    companion object {
        const val RESULT_COMPANY_USER_ID = "company_user_id"
    }
}

/** A company asks the candidate it talks to for their contact data. */
class CompanyContactShareActivity : ContactShareActivity() {
    override val resultKey = RESULT_CANDIDATE_USER_ID
    override val messageRes = R.string.interview_live_company_share_text

    companion object {
        const val RESULT_CANDIDATE_USER_ID = "candidate_user_id"
    }
}
