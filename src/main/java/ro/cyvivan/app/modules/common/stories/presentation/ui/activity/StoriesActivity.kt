/*
 * Hosts the Compose stories screen and wires its callbacks to StoriesActionHandler. It owns the
 * view model, the set of user slugs already tracked and two result launchers. Actions that need an
 * account pass through requireAuth, which either runs them at once or sends the user to sign in.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.candidate.editCv.view.ActivityInjectionBase
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.stories.presentation.ui.view.StoriesScreen
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel

@NoMissingInfoCheck
class StoriesActivity : ActivityInjectionBase(2) {

    val viewModel by viewModels<StoriesViewModel>()

    // User slugs whose interview impression has already been tracked
    val seenUserSlugs = mutableSetOf<String>()

    /**
     * The launchers are registered as properties, so registration happens during construction,
     * before the activity starts, as the result API requires.
     */
    val refreshLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StoriesResultCallback(this, 0)
    )

    val postActionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StoriesResultCallback(this, 1)
    )

    fun requireAuth(action: () -> Unit) {
        if (authManager.isAuthenticated) {
            action()
        } else {
            // When signed out, the action is dropped: a return marker is stored, the auth screen
            // opens and this screen closes.
            AppStorage.set("NEXT_URL", "next_url_stories")
            startActivity(Intent(this@StoriesActivity, AuthActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            StoriesScreen(
                viewModel = viewModel,
                onStoryAction = StoriesActionHandler(this, 0),
                onImpression = StoriesActionHandler(this, 1)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        seenUserSlugs.clear()
    }

}
