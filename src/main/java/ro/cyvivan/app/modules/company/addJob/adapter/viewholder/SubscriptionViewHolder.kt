/*
 * Binds a subscription card. The item is read as ActivationService when viewType is 0 and as
 * Subscription otherwise. Both branches fill the same views by the same rules, except for the
 * subtitle text and the credits label. Title and credits are built as HTML strings and turned into
 * text through fromHtml, with struck-through old values when a discount or upgrade applies. The
 * selection, availability, recommendation, current-status and extra-package flags drive the
 * enabled, selected, background and visibility states, and binding must be set before bind.
 */
package ro.cyvivan.app.modules.company.addJob.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ItemActivationServiceBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.entity.openapi.ActivationService
import ro.cyvivan.app.entity.openapi.Subscription
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class SubscriptionViewHolder(
    view: View,
    val viewType: Int
) : BaseViewHolder<Any>(view) {

    lateinit var binding: ItemActivationServiceBinding
    override fun bind(item: Any) {
        when (viewType) {
            // viewType 0 expects an ActivationService, and any other item type here throws
            // ClassCastException.
            0 -> {
                item as ActivationService
                with(binding) {
                    // The card's views on the merged binding's fields: title, subtitle (editIcon),
                    // credits (showMore), the recommended mark (subtitle) and the call to action
                    // (description).
                    val title = binding.title as TextView
                    val editIcon = binding.editIcon as TextView
                    val tvCredits = binding.showMore as TextView
                    val tvRecommended = binding.subtitle as TextView
                    val ctaLabel = binding.description
                    // A tap on the row is the adapter's item click.

                    title.apply {
                        // For example, includedBundleType "basic", fullPrice 200, price 150 and
                        // title "Pro" give "Basic", a line break, a bold, error-coloured, struck,
                        // small 200, and then "Pro". When price equals fullPrice, only the bundle
                        // line and the title remain.
                        text = buildString {
                            if (!item.includedBundleType.isNullOrBlank()) {
                                append(item.includedBundleType?.replaceFirstChar { c -> c.uppercase() })
                                    .append("<br>")
                            }

                            // The old price shows only when both prices are known, they differ,
                            // and fullPrice is positive.
                            if (item.fullPrice != null && item.price != null && item.fullPrice != item.price) {
                                if ((item.fullPrice ?: 0) > 0) {
                                    append("<b><font color=" + ContextCompat.getColor(itemView.context, R.color.error) + ">")
                                    append("<strike><small>" + item.fullPrice + "</small></strike>")
                                    append("</font></b> ")
                                }
                            }
                            append(item.title)

                        }.fromHtml()
                    }

                    editIcon.apply {
                        // Unlike the Subscription branch, the subtitle here is plain text rather
                        // than a list of benefits.
                        text = item.subtitle
                    }

                    logo.apply {
                        // A null available leaves the logo enabled, but only available == true
                        // gives the details the surface background. So null shows an enabled logo
                        // on a faded card.
                        isEnabled = item.available ?: true
                    }

                    details.apply {
                        background = ContextCompat.getDrawable(
                            itemView.context,
                            if (item.available == true) R.color.surface else R.color.onBackgroundFaded
                        )
                        // Selection drives the details' selected state and, below, the enabled
                        // state of the title and credits, so an unselected card shows them
                        // disabled.
                        isSelected = item.selected ?: false
                    }

                    title.isEnabled = item.selected ?: false

                    tvCredits.apply {
                        isEnabled = item.selected ?: false
                        // The view is hidden when credits is null, but the text is still built.
                        setVisible(item.credits != null)
                        text = buildString {

                            // An upgrade applies only when upgradeCredits is set, positive and
                            // different from credits. In that case the current credits are struck
                            // through, and upgradeCredits becomes the amount. For example, credits
                            // 10 and upgradeCredits 15 give a struck 10 followed by 15.
                            if (item.upgradeCredits != null && item.upgradeCredits != item.credits && (item.upgradeCredits ?: 0) > 0) {
                                append("<b><font color=" + ContextCompat.getColor(itemView.context, R.color.error) + ">")
                                append("<strike><small>" + item.credits + "</small></strike>")
                                append("</font></b> ")
                            }

                            //for flex type (not fix)
                            if (item.bundlePriceType == "flex")
                                // Flex prices get an asterisk before the amount and a percent sign
                                // after it.
                                append("*")

                            // A selected card shows the amount in the secondary colour, and any
                            // other card shows it in grey.
                            if (item.selected == true) {
                                append("<b><font color=" + ContextCompat.getColor(itemView.context, R.color.secondary) + ">")
                            } else {
                                append("<b><font color=" + ContextCompat.getColor(itemView.context, R.color.grey) + ">")
                            }

                            // Repeats the upgrade test from above so that the amount matches the
                            // struck value: upgradeCredits when the upgrade applies, credits
                            // otherwise.
                            append((if (item.upgradeCredits != null && item.upgradeCredits != item.credits && (item.upgradeCredits ?: 0) > 0)
                                item.upgradeCredits else item.credits).toString())
                                .append("</font></b><small>")

                            if (item.bundlePriceType == "flex") {
                                append("% ")
                            } else {
                                append(" ")
                            }

                            // Only "fix" uses the credits currency label, while "flex", null or
                            // any other type gets the salary-percentage label. For example, flex
                            // with credits 12 reads *12% followed by that label.
                            append(
                                if (item.bundlePriceType == "fix") itemView.context.getString(R.string.credits_currency_name)
                                else itemView.context.getString(R.string.price_percentage_from_salary)
                            )
                                .append("</small>")
                        }.fromHtml()
                    }

                    // recommended sets visibility first. Then current == true forces the view
                    // visible and replaces its text with the active label, whether or not the card
                    // is recommended.
                    tvRecommended.setVisible(item.recommended ?: false)

                    item.current.let {
                        if (it == true) {
                            tvRecommended.apply {
                                setVisible(true)
                                text = itemView.context.getString(R.string.global_label_active)
                            }
                        }
                    }

                    ctaLabel.apply {
                        // A non-blank ctaTitle is shown as it is. extraPackage == true overrides
                        // both the visibility and the text with the extra-package title, even when
                        // ctaTitle is blank.
                        setVisible(item.ctaTitle.isNullOrBlank().not())
                        text = item.ctaTitle
                        if (item.extraPackage == true) {
                            setVisible(true)
                            text = itemView.context.getString(R.string.subscription_extra_package_title)
                        }
                    }

                }
            }
            else -> {
                // Any viewType other than 0 expects a Subscription.
                item as Subscription
                with(binding) {
                    // The card's views on the merged binding's fields: title, subtitle (editIcon),
                    // credits (showMore), the recommended mark (subtitle) and the call to action
                    // (description).
                    val title = binding.title as TextView
                    val editIcon = binding.editIcon as TextView
                    val tvCredits = binding.showMore as TextView
                    val tvRecommended = binding.subtitle as TextView
                    val ctaLabel = binding.description

                    /*item title*/
                    title.apply {
                        text = buildString {
                            if (item.includedBundleType.isNullOrBlank().not()) {
                                append(item.includedBundleType!!.replaceFirstChar { c -> c.uppercase() })
                                    .append("<br>")
                            }

                            if (item.fullPrice != null && item.price != null && item.fullPrice != item.price) {
                                if ((item.fullPrice ?: 0) > 0) {
                                    append("<b><font color=" + ContextCompat.getColor(itemView.context, R.color.error) + ">")
                                    append("<strike><small>" + item.fullPrice + "</small></strike>")
                                    append("</font></b> ")
                                }
                            }
                            append(item.title)
                        }.fromHtml()
                    }

                    /*item edit icon*/
                    editIcon.apply {
                        text = buildString {
                            // Each benefit goes on its own line, with a line break after the last
                            // one too. A null list leaves the text empty.
                            item.benefits?.forEach {
                                append(it)
                                append("\n")
                            }
                        }
                    }

                    /*item logo*/
                    logo.apply {
                        // As in the other branch, a null available keeps the logo enabled while
                        // the card background turns faded.
                        isEnabled = item.available ?: true
                    }

                    /*item layout*/
                    details.apply {
                        background = ContextCompat.getDrawable(
                            itemView.context,
                            if (item.available == true) R.color.surface else R.color.onBackgroundFaded
                        )
                        isSelected = item.selected ?: false
                    }

                    title.isEnabled = item.selected ?: false

                    /*item credits*/
                    tvCredits.apply {
                        // The credits follow the same rules as the ActivationService branch, but
                        // with no flex handling, so the label is always the credits currency name.
                        // For example, credits 20, upgradeCredits 25 and selected give a struck
                        // 20, then 25 in the secondary colour, then the currency label.
                        isEnabled = item.selected ?: false
                        setVisible(item.credits != null)
                        text = buildString {
                            if (item.upgradeCredits != null && item.upgradeCredits != item.credits && (item.upgradeCredits ?: 0) > 0) {
                                append("<b><font color=" + ContextCompat.getColor(itemView.context, R.color.error) + ">")
                                append("<strike><small>" + item.credits + "</small></strike>")
                                append("</font></b> ")
                            }

                            if (item.selected == true) {
                                append("<b><font color=" + ContextCompat.getColor(itemView.context, R.color.secondary) + ">")
                            } else {
                                append("<b><font color=" + ContextCompat.getColor(itemView.context, R.color.grey) + ">")
                            }

                            append((if (item.upgradeCredits != null && item.upgradeCredits != item.credits && (item.upgradeCredits ?: 0) > 0)
                                item.upgradeCredits else item.credits).toString())
                                .append("</font></b><small>")
                                .append(itemView.context.getString(R.string.credits_currency_name))
                                .append("</small>")
                        }.fromHtml()
                    }

                    tvRecommended.setVisible(item.recommended ?: false)

                    /*active value*/
                    item.current.let {
                        if (it == true) {
                            tvRecommended.apply {
                                setVisible(true)
                                text = itemView.context.getString(R.string.global_label_active)
                            }
                        }
                    }

                    /*cta label*/
                    ctaLabel.apply {
                        setVisible(item.ctaTitle.isNullOrBlank().not())
                        text = item.ctaTitle
                        if (item.extraPackage == true) {
                            setVisible(true)
                            text = itemView.context.getString(R.string.subscription_extra_package_title)
                        }
                    }

                }
            }
        }

    }

}
