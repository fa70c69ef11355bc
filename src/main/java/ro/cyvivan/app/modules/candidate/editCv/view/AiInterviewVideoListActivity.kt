/*
 * Shows a horizontally paged list of interview videos passed in through the intent, keeps the
 * selected index in the view model, and reports views and deletions. onCreate copies the extras
 * into the view model, sets up the adapter with a snap helper, then starts four collectors that
 * run only while the screen is resumed: one submits the list and scrolls to the stored index, one
 * tracks each selected item, one moves the highlight, and one closes the screen when the list
 * empties after deletions. The player comes from PlayerProvider; this activity registers its
 * listener there, pauses in onPause and releases in onStop and onDestroy. Leaving returns
 * RESULT_OK, with the ids from aiInterviews when there are any.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.C
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ro.cyvivan.androidapp.databinding.ActivityAiInterviewVideoListBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.event.trackingMicroservice.TrackVideoSource
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.modules.candidate.editCv.adapter.InterviewVideoAdapter
import ro.cyvivan.app.modules.candidate.editCv.helper.PlayerProvider
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.TrackedCvViewModel
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus
import timber.log.Timber

@NoMissingInfoCheck
class AiInterviewVideoListActivity : ActivityInjectionBase() {

    lateinit var binding: ActivityAiInterviewVideoListBinding

    lateinit var adapter: InterviewVideoAdapter
    val viewModel: TrackedCvViewModel by lazy {
        ViewModelProvider(this)[TrackedCvViewModel::class.java]
    }

    val snapHelper = PagerSnapHelper()
    /**
     * Starts at -1 so the first valid index passes the duplicate check in setCurrentPosition.
     */
    private var currentPosition = -1

    private val playerListener = VideoPlaybackListener(this)

    /**
     * Becomes true once the first list has been submitted and the scroll to the stored index
     * attempted.
     */
    var isInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAiInterviewVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val player = PlayerProvider.player
        player?.addListener(playerListener)

        // Also keep the listener so it can be attached to players created later
        PlayerProvider.listeners.add(playerListener)

        // The flag read here also picks the adapter's mode and the tracking source in
        // trackVideoView.
        if (intent.hasExtra("can_delete")) {
            viewModel.isBusy = intent.getBooleanExtra("can_delete", false)
        }
        if (intent.hasExtra("user_slug")) {
            // Fallback slug for tracking when a video item carries none.
            viewModel.pendingTitle = intent.getStringExtra("user_slug") ?: ""
        }

        val videoIntent = intent
        // Parcelable items need the app class loader to be read from the extras
        InterviewVideoItem::class.java.classLoader?.let { videoIntent.setExtrasClassLoader(it) }
        // API 33 and later use the typed getter; older versions use the deprecated one, and a
        // missing extra becomes an empty list.
        val videos: List<InterviewVideoItem> = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            videoIntent.getParcelableArrayListExtra("video_list", InterviewVideoItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            videoIntent.getParcelableArrayListExtra<InterviewVideoItem>("video_list")
        }) ?: emptyList()
        val position = intent.getIntExtra("video_position", 0)
        val requestId = intent.getStringExtra("api_request_id")

        Timber.d(videos.toString())
        viewModel.mutableVideos.value = videos
        // Clamps the requested index into the list, e.g. 5 videos and position 7 give 4; an empty
        // list gives 0.
        viewModel.mutableCount.value = position.coerceIn(0, (videos.size - 1).coerceAtLeast(0))
        viewModel.pendingId = requestId
        // getOrNull yields null for an empty list, and trackVideoView returns early on a null
        // item.
        viewModel.mutableSelected.value = videos.getOrNull(viewModel.count.value)

        val videoAdapter = InterviewVideoAdapter(viewModel.isBusy)
        // Deletion acts on the view model's selected item; the changed list then reaches the
        // collectors below.
        videoAdapter.listener = {
            viewModel.deleteSelectedItem()
        }
        adapter = videoAdapter
        binding.rvVideoList.adapter = adapter
        binding.rvVideoList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(binding.rvVideoList)

        // A settled scroll selects the video it stopped on.
        binding.rvVideoList.addOnScrollListener(VideoListScrollListener(this))

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest drops an unfinished scroll step when a newer list arrives.
                viewModel.videos.collectLatest { videos ->

                    adapter.submitList(videos)
                    // scroll on the UI thread once the list is submitted
                    withContext(Dispatchers.Main) {
                        isInitialized = true
                        // Scrolls only when the stored index exists in the adapter; posting defers
                        // the scroll until the view handles its next queued message.
                        if (binding.rvVideoList.adapter?.itemCount!! > viewModel.count.value) {
                            binding.rvVideoList.post {
                                binding.rvVideoList.smoothScrollToPosition(viewModel.count.value)
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Every emitted selection, including null, goes to trackVideoView.
                viewModel.selected
                    .collect { item ->
                        trackVideoView(item)
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Repeated values are filtered out by the guard in setCurrentPosition.
                viewModel.count.collectLatest {
                    setCurrentPosition(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.videos.collect { videos ->
                    if (videos.isEmpty() && viewModel.aiInterviews.value.isNotEmpty()) {
                        finishWithDeletedVideos()
                    }
                }
            }
        }

        binding.btnBack.setSafeOnClickListener {
            this@AiInterviewVideoListActivity.finishWithDeletedVideos()
        }
        binding.btnBackward.setSafeOnClickListener {
            val videoPlayer = PlayerProvider.playerFor(this@AiInterviewVideoListActivity)
            // Seeks 10000 ms back from the current position of the provider's player.
            videoPlayer.seekTo(videoPlayer.currentPosition - 10000)
        }
        binding.btnForward.setSafeOnClickListener {
            val videoPlayer = PlayerProvider.playerFor(this@AiInterviewVideoListActivity)
            videoPlayer.seekTo(videoPlayer.currentPosition + 10000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val player = PlayerProvider.player
        player?.removeListener(playerListener)
        PlayerProvider.listeners.remove(playerListener)
        // The listener is removed first so the released player no longer reports to this screen.
        PlayerProvider.release()
    }

    override fun onPause() {
        super.onPause()
        PlayerProvider.playerFor(this).pause()
    }

    override fun onStop() {
        super.onStop()
        // Releases the visible holder's player before the provider's.
        adapter.currentHolder?.releasePlayer()
        PlayerProvider.release()
    }

    override fun handleBackPress() {
        // System back also returns the deleted ids to the caller.
        finishWithDeletedVideos()
    }

    override fun stopOnBottomNav(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        // Content comes from view binding in onCreate, so no layout id is given.
        return 0
    }

    fun setCurrentPosition(position: Int) {
        // Ignores the same index, negatives and indexes past the adapter, e.g. index 3 with 3
        // items.
        if (position == currentPosition ||
            position < 0 ||
            position >= adapter.itemCount
        ) return

        // Move the highlighted item to the new position
        if (position < adapter.differ.currentList.size) {
            // Both the old and new rows are rebound so only one shows as highlighted; -1 means no
            // earlier row.
            val previousPosition = adapter.selectedPosition
            adapter.selectedPosition = position
            if (previousPosition != -1) {
                adapter.notifyItemChanged(previousPosition)
            }
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
        // Fires on every real change of position, not on repeats.
        EventBus.dispatch(Event("viewed_interview", null))
        currentPosition = position
    }

    fun trackVideoView(video: InterviewVideoItem?) {
        val player = PlayerProvider.playerFor(this)
        // An unset or non-positive duration becomes null; watched time is capped by it, e.g.
        // duration 30000 and position 32000 give 30000, while an unknown duration leaves the
        // position as it is.
        val rawDuration = player.duration
        val duration = rawDuration.takeIf { value ->
            value != C.TIME_UNSET && value > 0
        }
        val watchedPos = player.currentPosition.coerceAtLeast(0)
        val watchedDuration = duration?.let {
            watchedPos.coerceAtMost(it)
        } ?: watchedPos
        // The player is read before this check, but a null item sends no event.
        if (video == null) return

        // Uses the item's slug, then the intent's slug, then an empty string.
        val userSlug = video.userSlug ?: viewModel.pendingTitle ?: ""
        val requestId = viewModel.pendingId
        viewModel.trackHelper.trackResumeInterviewListView(
            userSlug,
            requestId ?: "",
            video.jobSlug,
            video.jobTitle,
            video.id,
            video.id,
            duration,
            watchedDuration,
            if (viewModel.isBusy) TrackVideoSource.MY_RESUME_DETAILS else TrackVideoSource.RESUME_DETAILS
        )
    }

    private fun finishWithDeletedVideos() {
        // Copied into an ArrayList because putStringArrayListExtra requires one.
        val deletedIds = ArrayList(viewModel.aiInterviews.value)

        val resultIntent = Intent()
        if (deletedIds.isNotEmpty()) {
            resultIntent.putExtra("video_deleted", true)
            resultIntent.putStringArrayListExtra("deleted_video_ids", deletedIds)
        }
        // RESULT_OK is set even with nothing deleted; the extras are added only when ids exist.
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
