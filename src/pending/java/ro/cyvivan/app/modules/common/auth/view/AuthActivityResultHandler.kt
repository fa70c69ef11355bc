package ro.cyvivan.app.modules.common.auth.view

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.facebook.login.a0
import com.facebook.n
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutineLambda
import ro.cyvivan.app.modules.common.auth.viewModel.SocialLoginLambda
import ro.cyvivan.components.network.api.util.FileUtils

// The remainder of AuthActivityResultHandler (src/main/java): kinds 1 to 5, second forms of the
// Facebook, Google, LinkedIn and settings launchers' callbacks that AuthActivity holds inline,
// on minified Facebook names (a0, n) and a SocialLoginLambda form that no file holds.
// resultKind selects which of the activity's launchers this callback serves
class AuthActivityResultHandlerPending(val activity: AuthActivity, val resultKind: Int) : ActivityResultCallback<Any?> {
    /**
     * The result type depends on resultKind: 0 gives a Uri, 1 an n, 2 to 4 an ActivityResult, 5 is
     * ignored, and any other kind a Boolean that opens the document picker only when true. Pairing
     * a kind with the wrong launcher throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (resultKind) {
            // 0 (the picked CV sent) is built: src/main/java, same path.
            1 -> {
                val res = result as n

                a0.b_2.a().b(res.b_2, res.c, TimberLog(activity, 8))
            }
            2 -> {
                val res = result as ActivityResult
                val googleSignInTask = GoogleSignIn.getSignedInAccountFromIntent(res.data)

                if (googleSignInTask.isSuccessful) {
                    val mdlt = activity.getViewModel()
                    // A missing server auth code is sent as an empty string instead of skipping
                    // the login.
                    val code = googleSignInTask.result.serverAuthCode ?: ""

                    mdlt.viewModelScope.launch(
                        Dispatchers.IO,
                        block = SocialLoginLambda(mdlt, code, null, 1)
                    )
                } else {
                    activity.googleSignInClient.value.signOut()
                }
            }
            3 -> {
                val res = result as ActivityResult

                if (res.resultCode == Activity.RESULT_OK) {
                    val token = res.data?.getStringExtra("LINKEDIN_ACCESS_TOKEN")
                    // A missing or blank token skips login without any message, even on RESULT_OK.
                    if (!token.isNullOrBlank()) {

                        val mdlt = activity.getViewModel()
                        mdlt.viewModelScope.launch(
                            Dispatchers.IO,
                            block = SocialLoginLambda(mdlt, token, null, 2)
                        )
                    }
                }
            }
            4 -> {
                val res = result as ActivityResult

                if (res.resultCode == Activity.RESULT_OK) {
                    activity.observeAuthState()
                }
            }

            5 -> activity.observeAuthState()

            // Any other kind (the storage permission's answer) is built: src/main/java, same path.
        }
    }
}
