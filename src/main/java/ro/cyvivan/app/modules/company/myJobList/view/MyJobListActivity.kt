/*
 * Shows the company's own jobs under a horizontal row of filter chips for sort, location and
 * status, with MyJobListViewModel doing the work. onCreate builds the chip row and the job list,
 * then starts separate coroutines that collect the view model's flows. Filter changes rebuild the
 * chips, job lists go to the list adapter, action results show a toast and trigger a reload, and
 * screen requests open a filter screen or a job's applicant list. Tapping a chip asks the view
 * model for a dialog, and removing a chip resets that one filter.
 */
package ro.cyvivan.app.modules.company.myJobList.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityMyJobListBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.helpers.CompanyJobSort
import ro.cyvivan.app.components.helpers.FilterBy
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.company.jobListFilter.adapter.JobListFilterAdapter
import ro.cyvivan.app.modules.company.myJobList.adapter.MyJobListAdapter
import ro.cyvivan.app.modules.company.myJobList.viewmodel.MyJobListViewModel
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity
import ro.cyvivan.components.network.apiclient.ApiFailure
import ro.cyvivan.components.network.apiclient.ApiResource
import ro.cyvivan.components.network.apiclient.ApiResponse

class MyJobListActivity : BaseActivity() {

	override val emptyIconRes: Int = R.drawable.ic_no_results
	override val emptyTitleRes: Int = R.string.jobs_no_own_jobs_to_show
	override val emptyPromoRes: Int = R.string.jobs_no_job_promo

	private val viewModel: MyJobListViewModel by viewModels()

	lateinit var binding: ActivityMyJobListBinding
	private lateinit var myJobListAdapter: MyJobListAdapter
	private lateinit var jobFilterAdapter: JobListFilterAdapter

	/**
	 * Each launcher is registered in a field initializer, so registration happens while the
	 * activity is being constructed, before it starts, as the Activity Result API requires. Each
	 * launcher gets its own handler, indexed 0 to 7.
	 */
	private val activityResultLauncher1: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
			ActivityResultHandler(this, 0)
		)
	private val activityResultLauncher2: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
			ActivityResultHandler(this, 1)
		)
	private val activityResultLauncher3: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
			ActivityResultHandler(this, 2)
		)

	private val activityResultLauncher4: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
			ActivityResultHandler(this, 3)
		)
	private val activityResultLauncher5: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
			ActivityResultHandler(this, 4)
		)
	private val activityResultLauncher6: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
			ActivityResultHandler(this, 5)
		)
	private val activityResultLauncher7: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
			ActivityResultHandler(this, 6)
		)
	private val applicantListLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
			ActivityResultHandler(this, 7)
		)

	/**
	 * Created once for the activity and attached to the job list in initAdapter.
	 */
	private val scrollListener = MyJobListScrollListener(this)

	override fun isBackEnabled(): Boolean = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityMyJobListBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Both adapters must exist before the collectors below start, because setFilterItems and
		// observeJobs use the lateinit adapter fields.
		initUI()
		initFilterAdapter()
		initAdapter()

		// collect suspends while a flow stays active, so each flow gets its own coroutine.
		// Collected in sequence, the later flows would never be reached.
		lifecycleScope.launch {
			observeState()
		}

		lifecycleScope.launch {
			observeJobs()
		}

		lifecycleScope.launch {
			observeErrors()
		}

		// The screens the list asks for: a filter screen, whose result reloads the list, or a job's applicants.
		lifecycleScope.launch {
			// With a card, the applicant list opens with status id 0, an empty status name and the
			// card's applicant count. Without one, the given screen class is started through the
			// first launcher.
			viewModel.openScreen.collect { (screen, card) ->
				if (card != null) openApplicantList(card, 0, "", card.numberOfApplicants)
				else activityResultLauncher1.launch(Intent(this@MyJobListActivity, screen))
			}
		}

		// Swiping only asks the view model to reload; the refreshed rows arrive through
		// observeJobs.
		binding.swipeRefresh.setOnRefreshListener {
			viewModel.reload()
		}
	}

	/**
	 * An instance that already exists and receives a new intent reloads its list instead of being
	 * recreated.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		viewModel.reload()
	}

	private fun initUI() = with(binding) {
		mapIcon.hide()
		bjLogo.hide()

		rvJobListFilters.layoutManager = LinearLayoutManager(this@MyJobListActivity, RecyclerView.HORIZONTAL, false)
		// Converts 4 dp to whole pixels with rounding. At density 2.75 this gives 11.5, which
		// becomes 11; at density 3 it gives 12.5, which becomes 12.
		val adapterSpace = (4 * this@MyJobListActivity.resources.displayMetrics.density + 0.5f).toInt()
		rvJobListFilters.addItemDecoration(SpacesItemDecoration(adapterSpace))
		rvJobListFilters.onFlingListener = null
		// The row is not fixed-size because the number of chips and their text change every time
		// setFilterItems runs.
		rvJobListFilters.setHasFixedSize(false)
		rvJobListFilters.show()
	}

	private fun initFilterAdapter() {
		// Chips are told apart by identifier. "sort" and "location" have their own branches, and
		// every other chip, here the "status_filter" chip, falls through to the status branches.
		jobFilterAdapter = JobListFilterAdapter()
			.onItemClick { filter ->
				when (filter.identifier) {
					"sort" -> {
						viewModel.openSortTypeDialog()
					}

					"location" -> {
						viewModel.openJobLocationDialog()
					}

					else -> { // other filters open the status dialog
						viewModel.openJobFilterDialog()
					}
				}
			}.onRemove { filter ->
				when (filter.identifier) {
					"sort" -> {
						// Removing the sort chip resets the sort to creation date instead of
						// leaving it empty.
						viewModel.onSortSelected(CompanyJobSort.CREATION_DATE.type)
					}

					"location" -> {
						viewModel.clearLocations()
					}

					else -> { // on other filters remove status
						viewModel.onFilterSelected("")
					}
				}
			}

		binding.rvJobListFilters.adapter = jobFilterAdapter
		// The first chips come from the view model's current filters; later rebuilds come from
		// filtersChanged.
		setFilterItems()
	}

	/**
	 * Builds one sort chip, then one chip per selected location or a single placeholder, then one
	 * status chip. With two locations selected, the row has four chips.
	 */
	private fun setFilterItems() {
		with(ArrayList<GeneralData>()) {
			add(GeneralData().apply {
				id = "sort"
				identifier ="sort"
				// A sort value outside the three known types leaves the chip name null.
				name = when (viewModel.filters.sort) {
					CompanyJobSort.CREATION_DATE.type -> getString(R.string.header_menu_order_by_creation_date)
					CompanyJobSort.ACTIVATION_DATE.type -> getString(R.string.order_by_recency)
					CompanyJobSort.LAST_ACTIVITY.type -> getString(R.string.header_menu_order_by_last_activity)
					else -> null
				}
				selected = false
			})

			// Each location becomes its own selected chip, but removing any one of them clears
			// every location through clearLocations.
			if (viewModel.filters.location.isNullOrEmpty().not()) {
				viewModel.filters.location.orEmpty().forEach {
					add(GeneralData().apply {
						id = "location"
						identifier = "location"
						selected = true
						name = it
					})
				}
			} else {
				add(GeneralData().apply {
					id = "location"
					identifier = "location"
					selected = false
					name = String.format(
						"%s: %s",
						getString(R.string.cv_location),
						getString(R.string.select)
					)
				})
			}

			add(GeneralData().apply {
				// The chip id carries the raw filter value, while the fixed identifier is what the
				// click and remove handlers match on.
				id = viewModel.filters.filter
				identifier = "status_filter"
				selected = false
				name = StringBuilder().append(getString(R.string.company_job_filters_label_filter_title))
					.append(": ")
					.append(
						when {
							// An empty filter reads "select". Active and passive get their own
							// labels, and any other non-empty value shows the "all" label.
							viewModel.filters.filter.isNotEmpty() -> {
								when (viewModel.filters.filter) {
									FilterBy.ACTIVE.type -> getString(R.string.global_label_active)
									FilterBy.PASSIVE.type -> getString(R.string.global_label_inactive)
									else -> getString(R.string.agents_status_label_all)
								}
							}

							else -> getString(R.string.select)
						}
					)
					.toString()
			})

			// Submits copies of the items, so the adapter receives new instances on every rebuild.
			jobFilterAdapter.submitList(map { it.copy() }, null) // create a new clone
		}
	}

	private fun initAdapter() {
		myJobListAdapter = MyJobListAdapter()
			.onItemClick(viewModel::openMyJobItem)
			.onAction(viewModel::handleJobAction)

		binding.rvMyJobList.run {
			adapter = myJobListAdapter
			// Clearing first leaves the shared scroll listener as the only one attached, even if
			// initAdapter runs again.
			clearOnScrollListeners()
			addOnScrollListener(scrollListener)
		}
	}

	private suspend fun observeState() {
		viewModel.filtersChanged.collect { setFilterItems() }
	}

	private suspend fun observeJobs() {
		viewModel.jobs.collect { jobs -> myJobListAdapter.submitList(jobs, null) }
	}

	private suspend fun observeErrors() {
		viewModel.actionResult.collect { onApiResult(it) }
	}

	/**
	 * Only the folder extras identify the job to the applicant screen. The result is handled by
	 * the handler with index 7.
	 */
	fun openApplicantList(card: MyJobCard, statusId: Int, statusName: String, counter: Int) {
		val intent = Intent(this, ApplicantListActivity::class.java)
		intent.putExtra("folder_id", card.id)
		intent.putExtra("folder_slug", card.slug)
		intent.putExtra("folder_name", card.title)
		intent.putExtra("folder_status_id", statusId)
		intent.putExtra("folder_status_name", statusName)
		intent.putExtra("folder_status_count", counter)
		applicantListLauncher.launch(intent)
	}

	private fun onApiResult(response: ApiResponse) {
		// Every response that is not Loading turns the loading state off.
		setLoading(response is ApiResponse.Loading)
		when (response) {
			is ApiResource -> {
				// Shows the server's message if one is given, otherwise a generic success text,
				// and then reloads the list so it reflects the action.
				toast(
					when {
						!response.message.isNullOrEmpty() -> response.message
						else -> getString(R.string.msg_succes)
					}
				)
				viewModel.reload()
			}

			is ApiFailure -> {
				// Shows the first error message when the failure carries one, otherwise a generic
				// error. The list is not reloaded.
				toast(response.error?.firstErrorMessage ?: getString(R.string.msg_something_wrong))
			}

			else -> Unit
		}
	}
}
