package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.widget.SeekBar

/** The location filter's radius bar: a move by the user becomes the filter's radius in km. */
class RadiusSeekBarListener(private val activity: LocationFilterActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) activity.viewModel.onLoadRadius.value = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
