/*
 * Seeds the view model's subscriberIdList with the ids passed in and loads the subscriber names.
 * Each list the view model publishes goes to SubscriberSelectionListener with kind 0. The button
 * returns subscriberIdList as it stands when pressed.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.FilterListBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.addJob.adapter.SubscriberAdapter
import ro.cyvivan.app.modules.company.addJob.viewmodels.SubscriberSelectorViewModel

/**
 * Who of the account is told of the job's applicants (the job editor's picker): the account's
 * subscribers, the job's own ones checked; the button returns the checked ids ("subscriber_list").
 */
class SubscriberSelectorActivity : BaseNavActivity() {
    val viewModel: SubscriberSelectorViewModel by viewModels()
    lateinit var binding: FilterListBinding
    /**
     * Starts null; onCreate sets no adapter on the list.
     */
    var subscriberListAdapter: SubscriberAdapter? = null

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.job_add_label_subscribers)
        binding.filterList.layoutManager = LinearLayoutManager(this)
        // The ids are copied so the view model's list is not the intent's own; a missing extra
        // starts with no subscriber checked.
        viewModel.subscriberIdList = ArrayList(intent.getIntegerArrayListExtra("subscriber_list").orEmpty())
        viewModel.subscriberListToDisplay.observe(this) { SubscriberSelectionListener(this, 0).invoke(it) }
        viewModel.getSubscriberNameList()
        binding.fabFilter.setSafeOnClickListener {
            // putIntegerArrayListExtra takes an ArrayList, which is why the ids are kept as one.
            setResult(RESULT_OK, Intent().putIntegerArrayListExtra("subscriber_list", viewModel.subscriberIdList))
            finish()
        }
    }
}
