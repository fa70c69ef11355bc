/*
 * Same CV detail screen, backed by OwnCvDetailViewModel and reading no slug from the intent.
 */
package ro.cyvivan.app.modules.candidate.cvdetail.view

import android.os.Bundle
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.candidate.cvdetail.viewmodel.OwnCvDetailViewModel
import ro.cyvivan.app.modules.common.cvdetail.view.CvDetailActivity

class OwnCvDetailActivity : CvDetailActivity() {
  override val viewModel = OwnCvDetailViewModel()

  override fun onPostCreate(savedInstanceState: Bundle?) {
    // The title is set after the base onPostCreate, so this value replaces any title set there.
    super.onPostCreate(savedInstanceState)
    title = getString(R.string.cv_details)
  }
}
