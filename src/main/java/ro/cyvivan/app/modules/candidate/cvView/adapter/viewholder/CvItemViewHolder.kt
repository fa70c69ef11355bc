/*
 * Binds one recycler row per call, choosing the data type and the binding type from the kind fixed
 * at construction. bind dispatches on kind: most kinds cast the item and the binding to concrete
 * types and fill views directly, kind 4 goes to bindSingleSelection, kinds 7 and 9 go to
 * bindNotificationRow, and every other unlisted kind, 8 included, falls to bindChannel. The
 * binding must be assigned before the first bind, and only the ConstraintImageTextBinding
 * constructor does that itself. Several kinds cast itemView.context to a specific activity and
 * call into it on tap, so those rows work only inside that host. Kind 11 loads its image through
 * loadVideo, which waits until the row has a lifecycle owner.
 */
package ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder

import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.androidapp.databinding.ItemCvViewPreferenceBinding
import ro.cyvivan.app.entity.openapi.Preference
import ro.cyvivan.app.entity.JobData
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.modules.common.messageList.view.ConversationListActivity
import ro.cyvivan.app.entity.openapi.ConversationRead
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.components.extensions.drawable
import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import com.bumptech.glide.request.RequestOptions
import android.graphics.Typeface
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.entity.openapi.TransactionListItem
import androidx.core.content.ContextCompat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import ro.cyvivan.androidapp.databinding.ConstraintImageTextBinding
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.chip.Chip
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.androidapp.databinding.ImageTextBinding
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.FrequencyChannelObject
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.entity.openapi.NotificationType
import ro.cyvivan.app.modules.common.notificationHistory.view.NotificationHistoryActivity
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder
import android.view.LayoutInflater
import ro.cyvivan.androidapp.databinding.BenefitCategoryBinding
import ro.cyvivan.app.components.helpers.BenefitsHelper
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import android.widget.CheckedTextView
import android.widget.LinearLayout
import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.app.modules.company.profile.view.EmployerSelectionActivity
import ro.cyvivan.app.modules.company.profile.view.EmployerSelectionHandler
import ro.cyvivan.app.entity.openapi.MiniInterviewAnswer
import ro.cyvivan.app.modules.company.cvView.adapter.addButton
import ro.cyvivan.app.modules.company.cvView.adapter.subtitleView
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.util.view.CompanyNameTagDrawable
import ro.cyvivan.app.entity.openapi.Activations
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.modules.company.profile.view.EditProfileActivity

/**
 * The shared row holder; kind picks the row. Only the job detail's spoken-language chip (kind 3),
 * the single-choice option (kind 4) and the notification rows (a history entry, kind 7; a channel
 * switch, kind 8; a notification setting, kind 9), the employer profile's benefit category (kind 13), an employer of the employer selection (kind 14)
 * and mini gallery image (kind 18), the profile editor's gallery tile (kind 16), the CV's mini-interview answer (kind 12) and the full-page gallery image (kind 15) are here; the other kinds wait in src/pending
 * (CvItemViewHolder.kt there) until their lists compile.
 */
class CvItemViewHolder(itemView: View, val kind: Int) : BaseViewHolder<Any>(itemView, kind) {
    /**
     * Every constructor except the ConstraintImageTextBinding one leaves this unset, so the
     * creator must assign it before bind runs, or the first read throws
     * UninitializedPropertyAccessException. Its concrete type has to match the kind, because each
     * branch casts it and a mismatch throws ClassCastException.
     */
    lateinit var binding: ViewBinding

    /**
     * Builds the same holder as the primary constructor for the given view and kind; flag is
     * neither stored nor read here.
     */
    constructor(view: View, viewType: Int, flag: Boolean) : this(view, viewType)

    /**
     * Fixes the kind at 11 and assigns binding at once, so interview-video rows need no later
     * setup; binding.root becomes itemView.
     */
    constructor(binding: ConstraintImageTextBinding) : this(binding.root, 11) {
        this.binding = binding
    }

    override fun bind(item: Any) {
        val data = item
        // Each branch casts the item to a single type, so an item of another type throws
        // ClassCastException rather than being skipped.
        when (kind) {
            0 -> {
                (data as JobData).let { job ->
                    val text = StringBuilder()
                    // Title and company are joined as "title @ company". For example, title T and
                    // company C give "T @ C", a missing title gives " @ C", and both missing leave
                    // the value empty.
                    if (!job.title.isNullOrEmpty()) {
                        text.append(job.title)
                    }
                    if (!job.companyName.isNullOrEmpty()) {
                        text.append(" @ ${job.companyName}")
                    }

                    (binding as ItemCvViewPreferenceBinding).valueView.text = text.toString()
                }
            }
            // Kinds 1 and 2 put a single string into the same value view: the label of a
            // GeneralObject or the value of a Preference.
            1 -> {
                (data as GeneralObject).apply {
                    (binding as ItemCvViewPreferenceBinding).valueView.text = label
                }
            }
            2 -> {
                (data as Preference).apply {
                    (binding as ItemCvViewPreferenceBinding).valueView.text = value
                }
            }
            3 -> {
                (data as JobDetailSpokenLanguage).apply {
                    (binding as ChipBinding).chipCopy.apply {
                        text = name
                        // matched drives the icon and its tint together. true gives the done icon
                        // tinted secondary, while false or null gives the add icon tinted dark
                        // grey.
                        setChipIconResource(
                            if (matched == true) {
                                R.drawable.ic_done_24
                            } else {
                                R.drawable.ic_add_black_24
                            }
                        )
                        setChipIconTintResource(
                            if (matched == true) {
                                R.color.secondary
                            } else {
                                R.color.darkGrey
                            }
                        )
                    }
                }
            }
            4 -> bindSingleSelection(item as GeneralData)
            // Both states set background, stroke and text colour again, because a reused chip
            // keeps whatever the previous item left. The selected state differs only by the done
            // icon, and the other state clears the icon.
            5 -> {
                (data as GeneralData).let { generalData ->
                    (binding as ChipBinding).chipCopy.apply {

                        text = generalData.name

                        if (generalData.selected) {

                            chipIcon = ResourcesCompat.getDrawable(
                                itemView.context.resources,
                                R.drawable.ic_done_18px,
                                itemView.context.theme
                            )
                            // chipIcon now returns the drawable just set, so the tint applies to
                            // it; the safe call covers getDrawable returning null.
                            chipIcon?.setTint(
                                itemView.resources.getColor(
                                    R.color.secondary,
                                    itemView.context.theme
                                )
                            )

                            chipBackgroundColor = itemView.resources.getColorStateList(
                                R.color.surface,
                                itemView.context.theme
                            )

                            setTextColor(
                                itemView.resources.getColorStateList(
                                    R.color.textColorTitle,
                                    itemView.context.theme
                                )
                            )

                            setChipStrokeColorResource(R.color.surface)
                        } else {
                            chipIcon = null

                            chipBackgroundColor = itemView.resources.getColorStateList(
                                R.color.surface,
                                itemView.context.theme
                            )

                            setChipStrokeColorResource(R.color.surface)

                            setTextColor(
                                itemView.resources.getColorStateList(
                                    R.color.textColorTitle,
                                    itemView.context.theme
                                )
                            )
                        }
                    }
                }
            }
            6 -> {
                (data as ConversationRead).let { item ->
                    (binding as ActivityAboutSalaryEstimateBinding).let {
                        (it.careerLevels as View).isClickable = true
                        // The item view's context must be the conversation list, or the click throws
                        // ClassCastException.
                        (it.careerLevels as View).setSafeOnClickListener {
                            (itemView.context as ConversationListActivity).openConversation(item)
                        }
                        (it.jobTitle as ImageView).apply {
                            // An id of -1 shows a fixed local icon and skips the network load.
                            // Every other id loads imgUrl circle-cropped, with a name tag built
                            // from title and id shown while the load runs.
                            if (item.id == -1) {
                                drawable(R.drawable.bestie_rocket_head_resized_24)
                            } else {

                                Glide.with(itemView.context)
                                    .asDrawable()
                                    .load(item.imgUrl)
                                    .apply(
                                        RequestOptions()
                                            .placeholder(
                                                NameTagDrawable.create(
                                                    itemView.context,
                                                    item.title,
                                                    item.id
                                                )
                                            )
                                            .circleCrop()
                                    )
                                    .into(this)
                            }

                        }
                        (it.locations as TextView).text = item.lastMessage.conversationTitle ?: item.title
                        (it.info as TextView).apply {
                            text = item.lastMessage.body
                            // Passing a null typeface selects the default family in the given
                            // style. Bold marks an unread last message, and both branches are set
                            // because rows are reused.
                            setTypeface(null,
                                if(item.lastMessage.unread){
                                    Typeface.BOLD
                                } else {
                                    Typeface.NORMAL
                                }
                            )
                        }
                        (it.salaryRange as TextView).apply {
                            // createdAt is shown exactly as received, without the date formatting
                            // used by the transaction row.
                            text = item.createdAt
                        }
                    }
                }
            }
            10 -> {
                (data as TransactionListItem).let { item ->
                    (binding as AddButtonBinding).let { binding ->
                        (binding.content as TextView).text = item.label

                        (binding.root as TextView).apply {
                            // %s prints the amount's string form, so a null amount appears as
                            // "null".
                            text = String.format("%s", item.amount)

                            setTextColor(
                                if (item.amount != null) {
                                    if ((item.amount?.toDouble() ?: 0.0) > 0.0) ContextCompat.getColor(
                                        itemView.context, R.color.secondary
                                    )
                                    else ContextCompat.getColor(
                                        itemView.context, R.color.textColorTitle
                                    )
                                } else {
                                    ContextCompat.getColor(
                                        itemView.context, R.color.textColorTitle
                                    )
                                }
                            )
                        }

                        (binding.logo as TextView).apply {
                            // A createdAt that is no ISO-8601 date-time with an offset (null too)
                            // makes OffsetDateTime.parse throw; it is then shown as it came, null
                            // as "". The pattern prints the day
                            // without padding, the abbreviated month in the default locale, a
                            // two-digit year and 24-hour time. The time stays in the parsed offset
                            // rather than the device zone, and " @ " and platformName follow it.
                            text = String.format(
                                "%s @ %s",
                                runCatching { OffsetDateTime.parse(item.createdAt ?: "").format(
                                    DateTimeFormatter.ofPattern(
                                        "d MMM yy HH:mm"
                                    )
                                ) }.getOrDefault(item.createdAt ?: ""),
                                item.platformName
                            )
                        }
                    }
                }
            }
            11 -> {
                (data as InterviewVideoItem).let { item ->
                    (binding as ConstraintImageTextBinding).let { binding ->
                        binding.subtitleView.text = item.question
                        // Icon and title are cleared before loadVideo so a reused row does not
                        // keep the previous item's image while the new one loads. The title stays
                        // empty for this kind.
                        binding.iconView.setImageDrawable(null)
                        binding.titleView.text = ""
                        loadVideo(item.url, item.thumbnailUrl)
                    }
                }
            }
            12 -> {
                (data as MiniInterviewAnswer).let { item ->
                    (binding as AddButtonBinding).let { binding ->
                        (binding.addButton as TextView).apply {
                            this.text = item.question
                        }
                        // The question goes into addButton and the answer into subtitleView, both
                        // directly from the MiniInterviewAnswer.
                        binding.subtitleView.apply {
                            this.text = item.answer
                        }
                    }
                }
            }
            13 -> {
                (data as GeneralData).let { item ->
                    (binding as BenefitCategoryBinding).let { binding ->
                        binding.categoryTitle.let { view ->
                            view.text = item.name

                            // Only ids that parse below 6 get a leading icon from BenefitsHelper.
                            // For example, "3" gets the icon for 3, while "7", an empty id or a
                            // null id gets none. A non-numeric id throws NumberFormatException
                            // from toInt.
                            if (!item.id.isNullOrEmpty() && (item.id?.toInt() ?: 0) < 6) {
                                view.setCompoundDrawablesWithIntrinsicBounds(
                                    ResourcesCompat.getDrawable(
                                        itemView.context.resources, BenefitsHelper.getIconResource(
                                            item.id?.toInt() ?: 0
                                        ), itemView.context.theme
                                    ), null, null, null
                                )
                            } else {
                                // The icon is cleared explicitly because a reused row may still
                                // hold one from an earlier category.
                                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            }
                        }

                        binding.categoryBenefits.apply {
                            // The container is emptied first so a reused row does not pile up
                            // benefits from previous items. One TextView is inflated per child,
                            // and none when childList is null or empty.
                            removeAllViews()

                            item.childList?.forEach { childItem ->
                                val view = LayoutInflater.from(itemView.context)
                                    .inflate(R.layout.item_view_benefit, this, false) as TextView
                                view.text = childItem.name
                                addView(view)
                            }
                        }
                    }
                }
            }
            14 -> {

                (data as NewEmployer).let { item ->
                    (binding as SelectionItemBinding).let { binding ->
                        (binding.root as LinearLayout).setSafeOnClickListener {
                            // A tap builds an EmployerSelectionHandler for the hosting
                            // EmployerSelectionActivity and invokes it with this employer. The
                            // context cast throws if the row is shown in any other activity.
                            EmployerSelectionHandler(1, itemView.context as EmployerSelectionActivity)(data)
                        }

                        binding.contentView.apply {


                            // Reads the theme's multiple-choice indicator so the row shows the
                            // platform checkbox. The TypedArray is recycled only after the
                            // drawable has been taken from it.
                            val isAttr = intArrayOf(android.R.attr.listChoiceIndicatorMultiple)
                            val typedArray = itemView.context.theme.obtainStyledAttributes(isAttr)
                            val drawable = typedArray.getDrawable(0)
                            (binding.contentView as CheckedTextView).apply {
                                checkMarkDrawable = drawable
                            }
                            typedArray.recycle()

                            (binding.contentView as CheckedTextView).apply {
                                text = item.name
                                // The checked state is taken from the item on every bind, so the
                                // checkbox follows the data rather than the reused view.
                                isChecked = item.checked
                            }
                        }
                    }
                }
            }
            15 -> {
                // Loads the gallery item's image into the content view, with a fixed placeholder
                // while it loads. The block passed to load yields image, its last expression.
                Glide.with(itemView.context)
                    .asDrawable()
                    .load((data as GalleryHelperClass).let {
                        it.toString()
                        it.image
                    })
                    .placeholder(
                        R.drawable.ic_language_24
                    )
                    .into((binding as SelectionItemBinding).contentView as ImageView)
            }
            // An activation in the workplace's map sheet (ActionDialog's ActivationMapAdapter).
            17 -> {
                (data as Activations).let { item ->
                    (binding as ConstraintImageTextBinding).let { binding ->

                        binding.root.setOnClickListener {

                        }

                        // Loads the activation's image, showing a tag drawable built from its
                        // title until the image arrives.
                        Glide.with(itemView.context)
                            .load(item.imgUrl)
                            .placeholder(
                                CompanyNameTagDrawable.create(
                                    itemView.context,
                                    item.title
                                )
                            )
                            .into(binding.iconView)

                        binding.subtitleView.apply {

                            // Prefers the translation whose locale equals the API client's current
                            // language and whose field is "title". With no such entry, null
                            // translations or null content, the plain title is shown.
                            text = item.translations?.firstOrNull { translation ->
                                translation.locale == JobsApiClient.instance.language && translation.field == "title"
                            }?.content ?: item.title
                        }

                        binding.titleView.apply {

                            // Visible when either salary field is non-empty. The text prefers
                            // salary whenever it is non-empty.
                            if (!item.salary.isNullOrEmpty() || !item.estimatedSalary.isNullOrEmpty()) {
                                setVisible(true)
                            } else {
                                setVisible(false)
                            }

                            // For example, salary "3000" with estimatedSalary "2500" shows 3000,
                            // and an empty salary with "2500" shows 2500. When both are empty the
                            // view is hidden and gets an empty or null text.
                            text = if (!item.salary.isNullOrEmpty()) item.salary else item.estimatedSalary
                        }

                    }
                }
            }
            // The employer profile's mini gallery (the first commit's default branch): the image
            // only; the adapter's click listener takes the taps.
            16 -> {
                // The editor's gallery tile (GalleryAdapter): the image (content) with its delete
                // text (root), or, for the image "+", the add tile (logo). All three visibilities
                // are set on every bind because holders are reused.
                val tile = binding as AddButtonBinding
                // The row must be hosted by EditProfileActivity, because both tap handlers below
                // reach its launcher and view model.
                val activity = itemView.context as EditProfileActivity
                // Only an image of exactly "+" marks the add tile; any other value, null included,
                // is treated as a picture.
                val picture = (data as GalleryHelperClass).image != "+"
                // Loading null for the add tile also clears any image a reused content view still
                // shows.
                Glide.with(itemView.context).load(if (picture) data.image else null).into(tile.content as ImageView)
                (tile.content as View).visibility = if (picture) View.VISIBLE else View.GONE
                (tile.root as View).visibility = if (picture) View.VISIBLE else View.GONE
                tile.logo.visibility = if (picture) View.GONE else View.VISIBLE
                tile.logo.setSafeOnClickListener {
                    // The add tile launches the activity's permission launcher with the input
                    // returned by viewModel.imagePermission().
                    activity.picturePermissionLauncher.launch(activity.viewModel.imagePermission())
                }
                (tile.root as View).setSafeOnClickListener {
                    val gallery = activity.viewModel.galleryData
                    // Removal assigns a fresh list instead of changing the current one. The new
                    // list drops every entry whose image equals this one, so duplicates of the
                    // same image go together, and a null current value becomes an empty list.
                    gallery.value = ArrayList(gallery.value.orEmpty().filter { it.image != data.image })
                }
            }
            18 -> {
                // Plain image load with no placeholder; taps are not handled in this holder.
                Glide.with(itemView.context)
                    .load((data as GalleryHelperClass).image)
                    .into((binding as SelectionItemBinding).contentView as ImageView)
            }
            // Kinds 7 and 9 share one helper that switches on kind again.
            7, 9 -> bindNotificationRow(item)
            else -> bindChannel(item)
        }
    }

    /**
     * Shows a FrequencyChannelObject as a switch inside SelectionItemBinding's content view and
     * forwards row taps to ActionDispatcher with 2 and binding.root.
     */
    private fun bindChannel(item: Any) {
        (item as FrequencyChannelObject).let { generalData ->
            (binding as SelectionItemBinding).contentView.apply {
                // contentView may be null; then nothing is bound, not even the click handler.
                this?.let {
                    (it as SwitchCompat).apply {
                        text = generalData.name
                        // The switch is on only when status is exactly 1; 0, 2 or any other value
                        // leaves it off.
                        isChecked = generalData.status == 1
                        binding.root.apply {
                            isClickable = true
                            setSafeOnClickListener { ActionDispatcher(it, 2).invoke(binding.root) }
                        }
                    }
                }
            }
        }
    }

    /** Kinds 7 (a notification history entry) and 9 (a notification setting). */
    private fun bindNotificationRow(data: Any) {
        // The helper is only reached for kinds 7 and 9, so any other kind would bind nothing here.
        when (kind) {
            7 -> {
                (data as NotificationRead).let { item ->
                    (binding as ActivityActivationServiceListsBinding).let {
                        // A tap hands the NotificationRead to the hosting
                        // NotificationHistoryActivity's dispatch; any other host makes the cast
                        // throw.
                        it.root.setSafeOnClickListener {
                            (itemView.context as NotificationHistoryActivity).dispatch(data)
                        }

                        (it.fabSave as ImageView).apply {
                            // WARNING and DANGER types each map to their own icon; every other
                            // type value gets the alert icon.
                            setImageResource(
                                when (item.type) {
                                    NotificationType.WARNING.type -> {
                                        R.drawable.ic_notification_history_apply
                                    }

                                    NotificationType.DANGER.type -> {
                                        R.drawable.ic_notification_history_general
                                    }

                                    else -> {
                                        R.drawable.ic_notification_history_alert
                                    }
                                }
                            )
                        }

                        (it.close as TextView).apply {
                            text = item.createdAt
                        }

                        (it.recyclerViewAgencySection as TextView).apply {
                            text = item.body
                        }

                        (it.bottomSpacing as TextView).apply {
                            // The call-to-action shows only for the five listed message types and
                            // only when cta is non-null. For example, application-view with cta
                            // "Open" shows "Open", while the same type with a null cta, or any
                            // other type, hides it and leaves the old text in place.
                            visibility = when (item.messageType) {
                                "job-search-alert",
                                "application-reject",
                                "application-interview",
                                "application-view",
                                "application-shortlisted" -> {
                                    item.cta?.let { cta ->
                                        text = cta
                                        View.VISIBLE
                                    } ?: View.GONE
                                }
                                else -> {
                                    View.GONE
                                }
                            }
                        }

                    }
                }
            }
            // Fills the name, an active or inactive label and the description from
            // NotificationSettings. Row taps go to ActionDispatcher with 3 and binding.root.
            9 -> {
                (data as NotificationSettings).let { notificationSettings ->
                    (binding as ImageTextBinding).let { notification ->
                        ((notification.aidBoxTitle as ActivityActivationServiceListsBinding).recyclerViewAgencySection as TextView).text =
                            notificationSettings.name

                        ((notification.aidBoxTitle as ActivityActivationServiceListsBinding).close as TextView).text =
                            if (notificationSettings.active) {
                                // The label comes from string resources, so it follows the app's
                                // current locale.
                                itemView.context.getString(R.string.global_label_active)
                            } else {
                                itemView.context.getString(R.string.global_label_inactive)
                            }

                        (notification.aidBoxIcon as TextView).text =
                            notificationSettings.description

                        notification.root.apply {
                            isClickable = true
                            setSafeOnClickListener {
                                ActionDispatcher(this, 3).invoke(binding.root)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Kind 4: an option of a single-choice list (SingleSelectionAdapter), a check on the chosen one. */
    private fun bindSingleSelection(generalData: GeneralData) {
        ((binding as SelectionItemBinding).contentView as Chip).apply {
            // The row takes the tap (the adapter's click listener), not the chip.
            isClickable = false
            text = generalData.name
            // The selected chip shows a check-circle icon tinted secondary with a secondary
            // stroke. The unselected chip shows an empty radio icon tinted onSurfaceStrong with a
            // light stroke. Both paths set icon, tint and stroke so a reused chip never keeps the
            // other state.
            if (generalData.selected) {
                chipIcon = ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.ic_check_circle_outline_black_18dp, itemView.context.theme)
                chipIcon?.setTint(itemView.resources.getColor(R.color.secondary, itemView.context.theme))
                setChipStrokeColorResource(R.color.secondary)
            } else {
                chipIcon = ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.ic_radio_button_unchecked_18dp, itemView.context.theme)
                chipIcon?.setTint(itemView.resources.getColor(R.color.onSurfaceStrong, itemView.context.theme))
                setChipStrokeColorResource(R.color.almostWhite)
            }
        }
    }

    /**
     * Loads the thumbnail into iconView, or the video URL itself when there is no thumbnail. When
     * both are null, Glide gets a null model and the view is cleared.
     */
    fun loadVideo(videoUrl: String?, thumbnailUrl: String?) {
        (binding as ConstraintImageTextBinding).apply {
            val lifecycleOwner = root.findViewTreeLifecycleOwner()

            if (lifecycleOwner == null) {
                // No lifecycle owner yet; retry once the view has been attached
                root.post {
                    // A runnable posted to a detached view waits until it is attached. If the
                    // owner is still missing on that run, another post is queued, so retries
                    // continue until an owner exists.
                    loadVideo(videoUrl, thumbnailUrl)
                }
                return
            }

            // The coroutine belongs to the owner's lifecycleScope, so it is cancelled if the owner
            // is destroyed before it starts. Glide then performs the load on its own threads.
            lifecycleOwner.lifecycleScope.launch {
                Glide.with(itemView.context)
                    .load(thumbnailUrl ?: videoUrl)
                    .into(iconView)
            }
        }
    }
}
