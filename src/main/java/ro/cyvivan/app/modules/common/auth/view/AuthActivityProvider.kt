/*
 * Builds the sign-in helpers AuthActivity asks for, one per type code. Type 0 gives Google sign-in
 * options that request the email and a server auth code for the web client id. Type 1 gives a
 * Google client built from those options, and any other type gives a CustomCredentialManager.
 */
package ro.cyvivan.app.modules.common.auth.view

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.CustomCredentialManager

class AuthActivityProvider(
    val activity: AuthActivity,
    val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return with(activity) {
            when (type) {
                0 -> {
                    GoogleSignInOptions
                        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestServerAuthCode(activity.getString(R.string.default_web_client_id), false)
                        .requestEmail()
                        .build()
                }

                1 -> {
                    // Reads googleSignInOptions.value, so building the client forces the type-0
                    // options to exist first.
                    GoogleSignIn.getClient(activity, googleSignInOptions.value)
                }

                else -> CustomCredentialManager(activity)
            }
        }
    }
}
