/*
 * Shows job-detail benefit categories in a RecyclerView. An AsyncListDiffer using
 * BenefitDiffCallback works out list changes for BaseListAdapter. Each row is inflated from
 * item_job_detail_benefit and bound by hand into a BenefitCategoryBinding, which is set on a
 * BenefitViewHolder before the holder is returned.
 */
package ro.cyvivan.app.modules.common.jobDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.BenefitCategoryBinding
import ro.cyvivan.app.entity.openapi.JobDetailBenefit
import ro.cyvivan.app.modules.common.jobDetail.adapter.viewholder.BenefitViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class JobDetailBenefitAdapter :
    BaseListAdapter<JobDetailBenefit>() {

    private val differ: AsyncListDiffer<JobDetailBenefit> =
        AsyncListDiffer(this, BenefitDiffCallback())

    override fun getDiffer(): AsyncListDiffer<JobDetailBenefit> = differ

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_job_detail_benefit, parent, false)
        // missingId follows which required child is being looked up, so the exception below names
        // the first view that was not found.
        var missingId = R.id.ll_benefit_list
        val benefitList = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_benefit_list)
        if (benefitList != null) {
            missingId = R.id.tv_benefit_category
            val benefitCategory =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_benefit_category)
            if (benefitCategory != null) {
                // The cast assumes the inflated root is a LinearLayout; any other root throws
                // ClassCastException.
                val root = view as LinearLayout
                val binding = BenefitCategoryBinding(root, benefitList, benefitCategory, 1)
                val holder = BenefitViewHolder(root)
                // This must happen before returning, because binding is lateinit and bind reads
                // it.
                holder.binding = binding
                return holder
            }
        }
        // This point is reached only when either required child is absent from the layout.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }
}
