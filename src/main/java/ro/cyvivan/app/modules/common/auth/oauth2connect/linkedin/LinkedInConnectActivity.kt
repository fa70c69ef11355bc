// Stand-in for LinkedIn's sign-in page, which can't be had: the user gives the email of the
// LinkedIn account and the screen returns an access token for it ("LINKEDIN_ACCESS_TOKEN"),
// which the app sends to v1/openapi_social_login as the real page's token would be.
package ro.cyvivan.app.modules.common.auth.oauth2connect.linkedin

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import ro.cyvivan.androidapp.R

class LinkedInConnectActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = EditText(this).apply { id = R.id.username; hint = getString(R.string.linkedin_standin_email) }
        val connect = MaterialButton(this).apply { id = R.id.sign_in; text = getString(R.string.linkedin_standin_connect) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(email)
            addView(connect)
        })
        connect.setOnClickListener {
            val account = email.text.toString().trim()
            if (account.isNotEmpty()) {
                setResult(RESULT_OK, Intent().putExtra("LINKEDIN_ACCESS_TOKEN", "linkedin:$account"))
                finish()
            }
        }
    }
}
