/*
 * Shows jobs as clustered markers on a Google Map, with a back button and a path into each job's
 * detail screen. onCreate only inflates the layout and asks the map fragment for its map; all map
 * wiring happens in onMapReady, since googleMap and clusterManager are lateinit and only set
 * there. Each marker list from the view model replaces the cluster items. Tapping a cluster zooms
 * to its items and opens a dialog, and tapping one marker opens the job detail. An OK result from
 * that detail screen triggers a refetch.
 */
package ro.cyvivan.app.modules.candidate.jobList.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityMapJobsBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.entity.CustomMapMarker
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.adapter.JobDataListAdapter
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.JobListViewModel

class MapJobDataListActivity : BaseJobListActivity(), OnMapReadyCallback,
    ClusterManager.OnClusterClickListener<CustomMapMarker>,
    ClusterManager.OnClusterItemClickListener<CustomMapMarker> {

    private lateinit var mapBinding: ActivityMapJobsBinding
    private val viewModel by viewModels<JobListViewModel>()
    override val showsToolbar: Boolean = false
    private lateinit var googleMap: GoogleMap
    var adapter: JobDataListAdapter? = null

    private lateinit var clusterManager: ClusterManager<CustomMapMarker>
    /**
     * Registered while the activity is being constructed, before it starts. Only RESULT_OK
     * refetches, so the map picks up changes made in the detail screen; any other result is
     * ignored.
     */
    private val jobDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.fetchJobs(initialFetch = false)
            }
        }

    private fun openJobDetail(slug: String?) {
        // A null or blank slug does nothing, so a marker without a slug opens no screen.
        slug?.takeIf { it.isNotBlank() }?.let {
            val intent = Intent(this@MapJobDataListActivity, CandidateJobDetailActivity::class.java).apply {
                putExtra("job_slug", it)
                putExtra("single_job", true)
            }
            jobDetailLauncher.launch(intent)
        }
    }

    override fun onCloseRequested() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mapBinding = ActivityMapJobsBinding.inflate(layoutInflater)
        setContentView(mapBinding.root)

        // The cast throws if the fragment with this id is missing or is not a SupportMapFragment.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        mapBinding.back.setSafeOnClickListener {
            finish()
        }

        // A saved location only moves the camera; with none, the map keeps its default camera.
        moveCameraToSavedLocation()

        clusterManager = ClusterManager(this, googleMap)

        // The cluster manager reclusters each time the camera stops moving, and it routes marker
        // taps to the cluster and item listeners set just below.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)

        // Each emission clears the old items before adding the new ones, so markers from an
        // earlier list do not linger. cluster() then redraws them.
        lifecycleScope.launch {
            viewModel.mapMarkers.collect { markers ->
                clusterManager.clearItems()
                clusterManager.addItems(markers)
                clusterManager.cluster()
            }
        }

        lifecycleScope.launch {
            // The adapter is only used if something assigns it; while it is null, each job list is
            // dropped.
            viewModel.jobs.collect { jobs ->
                adapter?.submitList(jobs)
            }
        }

        // Called after both collectors are started.
        viewModel.fetchJobs(initialFetch = false)
    }

    private fun moveCameraToSavedLocation() {
        LocationHelper.getSavedLocation()?.let {
            // A zero in either coordinate counts as no location. For example, (44.4, 0.0) leaves
            // the camera where it is; (44.4, 26.1) zooms to level 10 there.
            if (it.latitude != 0.0 && it.longitude != 0.0) {
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(it.latitude, it.longitude), 10f
                    )
                )
            }
        }
    }

    /**
     * Fits the camera to a box that includes every item's position. Returning true marks the tap
     * as handled.
     */
    override fun onClusterClick(cluster: Cluster<CustomMapMarker>?): Boolean {
        cluster ?: return false

        val boundsBuilder = LatLngBounds.builder()
        for (item in cluster.items) {
            boundsBuilder.include(item.position)
        }

        val bounds = boundsBuilder.build()
        // The padding is 10% of the screen width, so a 1080 px wide screen gets 108 px. If the
        // camera update throws, the error is printed and the dialog still opens.
        try {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    resources.displayMetrics.widthPixels,
                    resources.displayMetrics.heightPixels,
                    (resources.displayMetrics.widthPixels * 0.1).toInt()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ClusterItemsDialog(this, this, cluster).show()
        return true
    }

    override fun onClusterItemClick(item: CustomMapMarker?): Boolean {
        openJobDetail(item?.slug)
        // Returning false leaves the tap unconsumed, so the map's default marker handling also
        // runs after the detail screen is launched.
        return false
    }
}
