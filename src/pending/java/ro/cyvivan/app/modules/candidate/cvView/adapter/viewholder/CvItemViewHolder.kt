package ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.i
import com.bumptech.glide.load.resource.bitmap.z
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.Chip
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.androidapp.databinding.BenefitCategoryBinding
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.androidapp.databinding.ConstraintImageTextBinding
import ro.cyvivan.androidapp.databinding.ImageTextBinding
import ro.cyvivan.androidapp.databinding.ItemCvViewPreferenceBinding
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.components.extensions.drawable
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.helpers.BenefitsHelper
import ro.cyvivan.app.components.util.view.CompanyNameTagDrawable
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.entity.FrequencyChannelObject
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.app.entity.openapi.Activations
import ro.cyvivan.app.entity.openapi.ConversationRead
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage
import ro.cyvivan.app.entity.openapi.MiniInterviewAnswer
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.entity.openapi.NotificationType
import ro.cyvivan.app.entity.openapi.Preference
import ro.cyvivan.app.entity.openapi.TransactionListItem
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class CvItemViewHolder : BaseViewHolder {

    companion object {
        /**
         * This value selects the JobData branch in bind().
         */
        const val DEFAULT_TYPE = 0
    }

    /**
     * Only the ConstraintImageTextBinding constructor assigns this. Holders built from a plain
     * View must have binding set before bind() or loadVideo() runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding

    // Selects which item layout this holder binds in bind()
    val viewType: Int

    constructor(view: View, viewType: Int) : super(view, 0) {
        this.viewType = viewType
    }

    constructor(view: View, viewType: Int, flag: Boolean) : super(view) {
        this.viewType = viewType
    }

    // The ConstraintImageTextBinding constructor is in src/main (CvItemViewHolder.kt there).

    /**
     * The casts of data and binding in each branch must match viewType, or they throw
     * ClassCastException. Any viewType without its own branch falls to the else branch, which
     * expects a GalleryHelperClass and a SelectionItemBinding.
     */
    override fun bind(data: Any?) {
        when (viewType) {
            // 0 to 2 (the CV editor's applications, recent searches and preferences) are in src/main/java (same path).
            // kinds 5 and 6 (the conversation filter chip and a conversation row) are in src/main
            // (CvItemViewHolder.kt there).
            // kinds 7, 8 and 9 (the notification history row, the notification channel switch and the
            // notification setting row) are in src/main (CvItemViewHolder.kt there).
            // kind 10 (a wallet transaction) is in src/main (CvItemViewHolder.kt there).
            // kind 11 (the CV's interview videos) is in src/main (CvItemViewHolder.kt there).
            // kind 12 (a mini-interview answer) is in src/main (CvItemViewHolder.kt there).
            // Kind 13 (the benefit category) is in src/main/java (same path).
            // kind 14 (an employer of the employer selection) is in src/main (CvItemViewHolder.kt there).
            // kind 15 (a full-page gallery image) is in src/main (CvItemViewHolder.kt there).
            // Kind 16 (the employer profile editor's gallery tile) is in src/main/java (same path).
            // kind 17 (an activation in the workplace's map sheet) is in src/main (CvItemViewHolder.kt there).
            // The default branch (the mini gallery image, kind 18) is in src/main/java (same path),
            // its click taken by the adapter's listener.
        }
    }
    // loadVideo is in src/main (CvItemViewHolder.kt there).
}
