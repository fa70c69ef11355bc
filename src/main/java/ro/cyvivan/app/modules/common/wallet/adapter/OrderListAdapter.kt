/*
 * Creates the row views for a RecyclerView list of OrderListItem. Each new row inflates
 * item_order_list_item, looks up its five required child views, wraps them in an
 * ActivityAboutSalaryEstimateBinding and hands that binding to a new OrderViewHolder, which fills
 * the row in its bind. List updates go through an AsyncListDiffer that compares items with
 * OrderListItemDiffCallback. The differ reaches BaseListAdapter through the getDiffer override.
 */
package ro.cyvivan.app.modules.common.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import ro.cyvivan.app.entity.openapi.OrderListItem
import ro.cyvivan.app.modules.common.wallet.adapter.viewholder.OrderViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class OrderListAdapter : BaseListAdapter<OrderListItem>() {
    /**
     * Diffs each submitted list off the main thread and tells this adapter which rows to insert,
     * remove, move or rebind.
     */
    private val differ = AsyncListDiffer(this, OrderListItemDiffCallback())
    override fun getDiffer() = differ
    /**
     * Reassigned on every onCreateViewHolder call, so it holds the binding of the most recently
     * created row. Each holder keeps its own reference, set just below.
     */
    lateinit var binding: ActivityAboutSalaryEstimateBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_list_item, parent, false)
        // Typed Nothing so it can stand on the right of each ?: below. A layout that lacks any of
        // these ids fails here, with the id's resource name in the message, rather than later in
        // bind.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnCheckout = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_checkout) ?: missingView(R.id.btn_checkout)
        val orderDate = ViewBindings.findChildViewById<TextView>(view, R.id.order_date) ?: missingView(R.id.order_date)
        val orderId = ViewBindings.findChildViewById<TextView>(view, R.id.order_id) ?: missingView(R.id.order_id)
        val orderQuantityValue = ViewBindings.findChildViewById<TextView>(view, R.id.order_quantity_value) ?: missingView(R.id.order_quantity_value)
        val orderStatus = ViewBindings.findChildViewById<TextView>(view, R.id.order_status) ?: missingView(R.id.order_status)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        with(ActivityAboutSalaryEstimateBinding(view as ConstraintLayout, btnCheckout as View, orderDate, orderId, orderQuantityValue, orderStatus, 4)) {
            binding = this
            return OrderViewHolder(binding.root).apply { binding = this@OrderListAdapter.binding }
        }
    }
}
