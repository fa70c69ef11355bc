/*
 * Serves as one callback object for a job card, and the click type fixed at construction decides
 * what it does. Type 0 receives a logo location from the image loader and puts it into the card's
 * logo view. The other types ignore their argument and forward a named action for the job to a
 * listener on the holder's adapter. Types 1 to 3 cast that adapter to the job list adapter and
 * call its item bind listener with the job and an action name. Types 4 and above cast it to the
 * chat job list adapter and call its selection state instead.
 */
package ro.cyvivan.app.modules.candidate.jobList.adapter.viewholder

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.modules.candidate.jobList.adapter.JobDataListAdapter
import ro.cyvivan.app.modules.common.bia.adapter.ChatJobDataListAdapter
import timber.log.Timber

class JobCardClickHandler(
    private val holder: JobDataViewHolder,
    private val job: JobData,
    private val clickType: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (clickType) {
            0 -> {
                // The argument is cast to a nullable string, so any non-string value throws here.
                val logoUrl = p1 as String?
                val itemView = holder.itemView
                val binding = holder.binding

                // Guard: Don't try to load images if context is destroyed
                if (itemView.context is Activity && (itemView.context as Activity).isDestroyed) {
                    return
                }
                // The name tag placeholder, built from the company name and job id, is used when
                // no URL arrives or when the job has no logo of its own, even if a URL was passed.
                if (logoUrl == null || job.companyLogo.isNullOrEmpty()) {
                    try {
                        Glide.with(itemView.context)
                            .load("")
                            .apply(
                                RequestOptions()
                                    .placeholder(
                                        NameTagDrawable.create(
                                            itemView.context,
                                            job.companyName,
                                            job.id
                                        )
                                    )
                            )
                            .into(binding.companyLogo as ImageView)
                    } catch (e: IllegalArgumentException) {
                        // An IllegalArgumentException from Glide is only logged, and the logo view
                        // is left as it was.
                        Timber.e(e.message)
                    }
                } else {
                    // Debug: Show dynamic URL being loaded
                    println("Dynamic Employer Logo URL (Filename): $logoUrl")
                    try {
                        Glide.with(itemView.context)
                            .load(logoUrl)
                            .apply(
                                RequestOptions()
                                    .placeholder(
                                        NameTagDrawable.create(
                                            itemView.context,
                                            job.companyName,
                                            job.id
                                        )
                                    )
                            )
                            .into(binding.companyLogo as ImageView)

                    } catch (e: IllegalArgumentException) {
                        Timber.e(e.message)
                    }
                }

            }

            1 -> {
                // Nothing is sent when the holder no longer has a bound position or the job is
                // archived, so an archived card never sends "apply".
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && job.state != JobState.ARCHIVED.type) {
                    val adapter = holder.bindingAdapter as JobDataListAdapter
                    (adapter.itemBindListener as ((JobData, String) -> Unit)?)?.invoke(job, "apply")
                }
            }

            2 -> {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // Sends "undo_favorite" when the job is already liked, otherwise "favorite"; a
                    // job with liked = true sends "undo_favorite".
                    val adapter = holder.bindingAdapter as JobDataListAdapter
                    (adapter.itemBindListener as ((JobData, String) -> Unit)?)?.invoke(job, if (job.liked) "undo_favorite" else "favorite")
                }
            }

            3 -> {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = holder.bindingAdapter as JobDataListAdapter
                    (adapter.itemBindListener as ((JobData, String) -> Unit)?)?.invoke(job, "complete_ai_video_interview")
                }
            }

            // Type 4 expects the holder to sit in the chat adapter, and a null selectionState
            // means the click does nothing.
            4 -> {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = holder.bindingAdapter as ChatJobDataListAdapter
                    adapter.selectionState?.invoke(job, "complete_ai_audio_interview")
                }
            }

            else -> {
                // Any type outside 0 to 4, such as the 5 used for text interviews, sends the text
                // interview action.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = holder.bindingAdapter as ChatJobDataListAdapter
                    adapter.selectionState?.invoke(job, "complete_ai_text_interview")
                }
            }
        }
    }


}
