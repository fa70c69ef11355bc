/*
 * Runs one of two deferred jobs, chosen by type. Type 0 asks a CvItemViewHolder to load the video
 * for slug and passes recycler as a String. Any other type checks the similar user with this slug
 * in the activity's list. Its entry in similarUserVisibleSince is dropped whenever the row is
 * gone, not laid out or not fully shown. The user is marked seen once the row has stayed fully
 * visible for at least similarUserSeenDelay.
 */
package ro.cyvivan.app.modules.company.cvView.adapter.viewholder

import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.app.modules.common.cvView.view.BaseCvViewActivity

class VisibilityCheckRunnable(
  private val type: Int,
  private val slug: String,
  private val target: Any,
  private val recycler: Any
) : Runnable {
  override fun run() {
    when (type) {
      // recycler must be a String for type 0 and a RecyclerView otherwise; a wrong type throws
      // ClassCastException.
      0 -> (target as CvItemViewHolder).loadVideo(slug, recycler as String)
      else -> {
        // Marks a similar user as seen once its item stayed fully visible long enough
        (target as BaseCvViewActivity).run {
          val lastSeenMap = similarUserVisibleSince
          // If the slug is no longer in the list, the job ends without touching the map.
          val item = similarUsersAdapter.differ.currentList.find { it.slug == slug } ?: return
          val position = similarUsersAdapter.differ.currentList.indexOf(item)
          if (position == -1) {
            lastSeenMap.remove(slug)
            return
          }
          // Returns null when the row is not laid out, for example after it scrolled away and was
          // recycled.
          val holder = (recycler as RecyclerView).findViewHolderForAdapterPosition(position)
          if (holder == null) {
            lastSeenMap.remove(slug)
            return
          }
          val rect = Rect()
          // Fully visible means the visible rectangle has the view's whole size. A 300px-tall row
          // with 120px clipped gives a rect height of 180, so it counts as not visible.
          val visible =
            holder.itemView.getGlobalVisibleRect(rect) &&
                rect.height() == holder.itemView.height &&
                rect.width() == holder.itemView.width
          if (!visible) {
            lastSeenMap.remove(slug)
            return
          }
          // Marks the user only when a start time was recorded and the user is not already seen.
          // With a start at 10,000 ms, a current time of 12,500 ms and a delay of 2,000, the 2,500
          // ms elapsed is enough.
          if (lastSeenMap.containsKey(slug) && !seenSimilarUsers.contains(slug)) {
            if ((System.currentTimeMillis() - lastSeenMap[slug]!!.toLong()) >= similarUserSeenDelay) {
              markSimilarUserSeen(item)
            }
          }
        }
      }
    }
  }
}
