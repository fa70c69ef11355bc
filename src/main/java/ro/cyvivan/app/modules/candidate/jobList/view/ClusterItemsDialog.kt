package ro.cyvivan.app.modules.candidate.jobList.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.CustomMapMarker

/** The jobs of a cluster of the job map, by title and company; a tap hands the job to [listener]. */
class ClusterItemsDialog(
    context: Context,
    private val listener: ClusterManager.OnClusterItemClickListener<CustomMapMarker>,
    cluster: Cluster<CustomMapMarker>
) {
    private val items = cluster.items.toList()

    private val dialog = AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.job_list_count, items.size))
        .setItems(items.map { listOfNotNull(it.title, it.snippet).joinToString("\n") }.toTypedArray()) { dialog, which ->
            dialog.dismiss()
            listener.onClusterItemClick(items[which])
        }
        .create()

    fun show() = dialog.show()
}
