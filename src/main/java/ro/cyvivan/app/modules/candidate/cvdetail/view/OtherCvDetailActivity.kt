/*
 * Shows the CV detail screen for the user whose slug comes from the intent, reusing
 * CvDetailActivity.
 */
package ro.cyvivan.app.modules.candidate.cvdetail.view

import android.os.Bundle
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.candidate.cvdetail.viewmodel.OtherCvDetailViewModel
import ro.cyvivan.app.modules.common.cvdetail.view.CvDetailActivity

class OtherCvDetailActivity : CvDetailActivity() {
  override val viewModel = OtherCvDetailViewModel()

  override fun onPostCreate(savedInstanceState: Bundle?) {
    // Assigned before super.onPostCreate so the slug is present during the base class's
    // post-create work; a missing extra becomes an empty string.
    viewModel.userSlug = intent.getStringExtra("user_slug") ?: ""
    super.onPostCreate(savedInstanceState)
    title = getString(R.string.cv_details)
  }
}
