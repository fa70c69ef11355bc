package ro.cyvivan.app.modules.candidate.cvView.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.modules.common.cvView.viewmodel.CvViewViewModel

class OwnCvViewModel(trackHelper: TrackHelper) : CvViewViewModel(trackHelper) {

    /**
     * Must be assigned before initViews collects it, or reading it throws.
     */
    lateinit var state: MutableStateFlow<OwnCvProfileViewState>

}
