/*
 * Fills one wallet operation row. The title shows the item's details, and the platform
 * FlexboxLayout is rebuilt with one inflated item_platform entry for each entry of
 * WalletPlatform.all. Each entry is matched by platform name against the item's platforms and gets
 * an icon chosen from the platform name and the operation type. Earn operations also show a signed
 * amount. An entry either forwards clicks to ItemClickDispatcher or is hidden when the item has no
 * such platform. The adapter must set binding before bind is called.
 */
package ro.cyvivan.app.modules.common.wallet.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale

import androidx.viewbinding.ViewBindings

import com.google.android.flexbox.FlexboxLayout

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ImageTextBinding
import ro.cyvivan.androidapp.databinding.LinearLayoutVariantBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.startDrawable
import ro.cyvivan.app.entity.WalletOperationItem
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ItemClickDispatcher
import ro.cyvivan.app.modules.common.wallet.helper.WalletPlatform
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class WalletOperationViewHolder(view: View) : BaseViewHolder<WalletOperationItem>(view) {
    lateinit var binding: ImageTextBinding
    override fun bind(data: WalletOperationItem) {
        val item = data
        binding.apply {
            (aidBoxTitle as TextView).text = item.details
            (aidBoxIcon as FlexboxLayout).apply {
                // Rows are recycled, so entries from an earlier bind are cleared here; without
                // this step each rebind would append another full set.
                removeAllViews()
                WalletPlatform.all.forEach { platformItem ->
                    val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_platform, null, false)
                    val tvAmount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_platform_amount_neuro)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_platform_amount_neuro))
                    val linearLayout = view as LinearLayout
                    with(LinearLayoutVariantBinding(linearLayout, tvAmount)) {
                        // Null when the item lists no platform with this name, which leads to the
                        // fallback icon and the hidden entry below.
                        val platform = item.platforms?.firstOrNull { it.platformName == platformItem.platformName }
                        // A null type counts as earn only when choosing the icon. The amount text
                        // below checks item.type itself, so a null type gets earn icons but no
                        // amount text.
                        val type = item.type ?: "earn"
                        // Any name other than the three listed, including a missing platform, uses
                        // the cyvivan icons.
                        tvAmount.startDrawable(when(platform?.platformName) {
                            "cyvivan" -> if(type == "earn") R.drawable.ic_neuro_logo_bj else R.drawable.bj_logo_nav_drawer
                            "vivre" -> if(type == "earn") R.drawable.ic_neuro_logo_vivre else R.drawable.vivre_logo_nav_drawer
                            "hip.car" -> if(type == "earn") R.drawable.logo_hip_star else R.drawable.logo_hipstar_24x24
                            else -> if(type == "earn") R.drawable.ic_neuro_logo_bj else R.drawable.bj_logo_nav_drawer
                        })
                        if(item.type == "earn")
                            // Positive amounts are rounded to one decimal with Locale.US, so the
                            // separator is a dot, and then a trailing .0 is dropped. For example,
                            // 12.0 becomes +12 and 2.5 stays +2.5. Zero, negative or missing
                            // amounts show +0.
                            tvAmount.text = "+%s".format(if((platform?.amount ?: 0.0) > 0.0) {
                                val formattedDouble = "%.1f".format(Locale.US, platform?.amount)
                                if (formattedDouble.endsWith(".0")) formattedDouble.removeSuffix(".0") else formattedDouble
                            } else "0")
                        // A missing platform under earn is INVISIBLE and keeps its space in the
                        // flexbox; for other types it is GONE and takes no space.
                        if(platform != null)
                            linearLayout.setSafeOnClickListener(ItemClickDispatcher(this@WalletOperationViewHolder, 16, item, platform))
                        else
                            linearLayout.visibility = if(item.type == "earn") View.INVISIBLE else View.GONE
                        addView(linearLayout)
                    }
                }
            }
        }
    }
}
