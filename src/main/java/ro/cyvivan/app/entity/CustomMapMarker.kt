package ro.cyvivan.app.entity

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/** A job's place on the job map: the job's title and company, and its slug to open it. */
class CustomMapMarker(
    private val latLng: LatLng,
    private val jobTitle: String?,
    private val description: String?,
    val slug: String?
) : ClusterItem {
    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = jobTitle

    override fun getSnippet(): String? = description

    override fun getZIndex(): Float? = null
}
