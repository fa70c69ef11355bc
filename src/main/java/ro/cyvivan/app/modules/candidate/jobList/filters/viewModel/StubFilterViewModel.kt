/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.viewModel

import androidx.lifecycle.ViewModel

class StubFilterViewModel: ViewModel() {
}
