package ro.cyvivan.app.modules.candidate.jobList.filters.view

import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.camera.camera2.interop.MenuAndTaskCallbacks
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.company.Comment
import ro.cyvivan.app.modules.company.cvView.adapter.viewholder.CommentViewHolder
import androidx.compose.runtime.MutableState
import ro.cyvivan.app.entity.openapi.MessageRead
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageThreadViewModel
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.entity.openapi.SuccessStory
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.app.modules.common.bia.view.JobActionHandler
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.app.entity.openapi.OrderListItem
import ro.cyvivan.app.modules.common.wallet.adapter.viewholder.OrderViewHolder
import okhttp3.ResponseBody
import retrofit2.Response
import ro.cyvivan.app.components.helpers.ConsentModeHelper
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewModel
import ro.cyvivan.components.network.api.ApiMessageResult
import com.stripe.android.paymentsheet.PaymentSheet
import ro.cyvivan.app.entity.openapi.EphemeralKeyResponse
import ro.cyvivan.app.modules.common.checkout.helper.CheckoutError
import ro.cyvivan.app.modules.common.checkout.helper.ReadyState
import ro.cyvivan.app.modules.common.checkout.view.CheckoutActivity
import ro.cyvivan.app.modules.common.checkout.viewmodel.CheckoutViewModel
import ro.cyvivan.components.network.api.ApiErrorResult

/**
 * R8 merged several one-argument callbacks of the app into this class: [caseId] picks the case,
 * [target] and [argument] are what it captured. Only the built screens' cases are written:
 * - 7: a job card of a Bia answer is tapped: the job opens (JobActionHandler 1).
 * - 8: a candidate card of a Bia answer is tapped: the candidate's CV opens.
 * - 9: a Bia answer's "see the results": the talent list opens.
 * - 10: a success story of the Bia chat is tapped: its employer's profile opens.
 * - 22: the consent switch (ConsentModeContent): applies and stores the choice, then shows it.
 * - 24: the terms' answer (FetchCvStateLambda): the page's text for the screen, the result, and the
 *   end of loading.
 * - 20: a page of a conversation's messages (MessageListLoadLambda).
 * - 12: the payment intent's answer (StripeIntentCoroutine): the payment sheet's state, or the error.
 * - 26: an unpaid order's checkout button in the wallet (OrderViewHolder): the order's checkout.
 * - 28: a comment's actions button (CommentViewHolder): its menu, edit or delete, answered by
 *   androidx.camera.camera2.interop.MenuAndTaskCallbacks.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(val caseId: Int, val target: Any?, val argument: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseId) {
            7 -> {
                val holder = target as RecyclerView.ViewHolder
                JobActionHandler(holder.itemView.context as BiaChatActivity, value as JobData, argument as BiaMessage, 1)()
            }
            8 -> {
                val holder = target as RecyclerView.ViewHolder
                holder.itemView.context.startActivity(Intent(holder.itemView.context, EmployerCvViewActivity::class.java)
                    .putExtra("user_slug", (value as ResumeDataForList).slug))
            }
            9 -> {
                val holder = target as RecyclerView.ViewHolder
                holder.itemView.context.startActivity(Intent(holder.itemView.context, TalentListActivity::class.java))
            }
            10 -> {
                val holder = target as RecyclerView.ViewHolder
                holder.itemView.context.startActivity(Intent(holder.itemView.context, ViewEmployerProfileActivity::class.java)
                    .putExtra("slug", (value as SuccessStory).workplaceSlug))
            }
            28 -> {
                val anchor = value as View
                PopupMenu(anchor.context, anchor).apply {
                    menuInflater.inflate(R.menu.comment_actions, menu)
                    setOnMenuItemClickListener(MenuAndTaskCallbacks(0, target as CommentViewHolder, argument as Comment))
                    show()
                }
            }
            22 -> {
                val enabled = value as Boolean
                (target as ConsentModeHelper).setEnabled(enabled)
                (argument as MutableState<Boolean>).value = enabled
            }
            24 -> {
                val response = target as Response<*>
                val viewModel = argument as CvViewModel
                viewModel.inputText.value = (response.body() as ResponseBody?)?.string() ?: ""
                viewModel.mutableStateFlow.value = value as? ApiMessageResult ?: ApiMessageResult(null, null, null, "")
                viewModel.loading.value = false
            }
            20 -> {
                // A page of a conversation's messages (oldest first): added to those shown.
                val viewModel = target as MessageThreadViewModel
                val response = argument as Response<*>
                if (response.isSuccessful) {
                    val page = response.body() as List<MessageRead>? ?: emptyList()
                    viewModel.messages.addAll(page)
                    viewModel.page += page.size
                    viewModel.hasMore = page.size >= viewModel.pageSize
                    viewModel.messageState.postValue(ApiMessageResult(null, viewModel.messages, null, null))
                } else {
                    viewModel.messageState.postValue(value)
                }
            }
            12 -> {
                // A client secret readies the payment sheet for the order's customer; an error
                // or an answer without one is the checkout's error.
                val viewModel = argument as CheckoutViewModel
                val key = (value as? ApiMessageResult)?.data as EphemeralKeyResponse?
                val secret = key?.clientSecret
                viewModel.stripeStatus.value = if (secret.isNullOrEmpty()) {
                    CheckoutError((value as? ApiErrorResult)?.error?.firstErrorMessage ?: "Payment failed")
                } else {
                    val customerKey = key.ephemeralKey.secret
                    ReadyState(secret, customerKey?.takeIf { it.isNotEmpty() }?.let {
                        PaymentSheet.CustomerConfiguration(viewModel.customer.id.orEmpty(), it)
                    }, viewModel.customer, null)
                }
            }
            26 -> {
                // An unpaid order's checkout button: the order is paid on the checkout screen, and
                // the wallet's orders load again once it is
                // (androidx.activity.compose.ScreenResultCallbacks 16).
                val holder = target as OrderViewHolder
                val order = argument as OrderListItem
                (holder.itemView.context as WalletActivity).checkoutLauncher.launch(
                    Intent(holder.itemView.context, CheckoutActivity::class.java)
                        .putExtra("order_id", order.id)
                )
            }
            else -> throw IllegalStateException("case $caseId is not in the build")
        }
    }
}
