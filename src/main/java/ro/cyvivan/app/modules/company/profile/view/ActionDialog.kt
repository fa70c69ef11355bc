package ro.cyvivan.app.modules.company.profile.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.openapi.Activations
import ro.cyvivan.app.modules.company.profile.adapter.ActivationMapAdapter
import ro.cyvivan.components.recyclerviewV2.adapter.SizeChangeListener

/**
 * The workplace's activations at one place of its map, opened by a tap on that place's marker
 * (ViewEmployerProfileActivity.showActivationsOnMap): one row each (ActivationMapAdapter), a tap
 * opening the job (ProfileActionCallback's default action), the title counting the rows as the
 * list commits (SizeChangeListener, DialogActionHandler 1) and the close button (variant 0).
 *
 * Written from its callers (the first commit has no file for it).
 */
class ActionDialog(
    private val activity: ViewEmployerProfileActivity,
    private val activations: List<Activations>
) : BottomSheetDialog(activity) {

    @JvmField
    val adapter = ActivationMapAdapter()
    private lateinit var title: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_activations_map)
        title = findViewById(R.id.activations_title)!!
        findViewById<View>(R.id.close)!!.setSafeOnClickListener(DialogActionHandler(0, this))
        adapter.differ.addListListener(SizeChangeListener(adapter, DialogActionHandler(1, this)))
        adapter.itemClickListener = ProfileActionCallback(activity, ACTIVATION_CLICK)
        findViewById<RecyclerView>(R.id.activations)!!.adapter = adapter
        adapter.submitList(activations)
    }

    /** The number of activations the sheet lists, in its title. */
    fun select(count: Int) {
        title.text = context.getString(R.string.job_list_count, count)
    }

    companion object {
        /** ProfileActionCallback takes every action it does not list as an activation's tap. */
        const val ACTIVATION_CLICK = 19
    }
}
