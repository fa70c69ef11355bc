/*
 * Delays and plays the slide-in of a SuccessStoryViewHolder's applicationsList. Mode 0 posts a
 * mode-1 instance on the successStoryBinding root after 2400 ms; any other mode makes the list
 * visible and starts slide_in_top on it.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.androidapp.databinding.RecentApplicationsBinding;

public final class SlideInRunnable implements Runnable {
    public final int mode;
    public final SuccessStoryViewHolder viewHolder;

    public SlideInRunnable(SuccessStoryViewHolder successStoryViewHolder, int i) {
        this.mode = i;
        this.viewHolder = successStoryViewHolder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SuccessStoryViewHolder holder = this.viewHolder;
                // The 2400 ms count from when this mode-0 run executes; posting through the root
                // view runs the follow-up on the UI thread.
                holder.successStoryBinding.root.postDelayed(new SlideInRunnable(holder, 1), 2400L);
                return;
            default:
                org.hamcrest.TimberLog logger = timber.log.a.a;
                Object[] objArr = new Object[0];
                logger.getClass();
                org.hamcrest.TimberLog.d(objArr);
                SuccessStoryViewHolder successStoryViewHolder = this.viewHolder;
                RecentApplicationsBinding recentApplicationsBinding = successStoryViewHolder.successStoryBinding;
                // 0 is View.VISIBLE; nothing here hides the list again, so a second run only
                // replays the animation.
                recentApplicationsBinding.applicationsList.setVisibility(0);
                Animation animation = AnimationUtils.loadAnimation(successStoryViewHolder.itemView.getContext(), R.anim.slide_in_top);
                recentApplicationsBinding.applicationsList.startAnimation(animation);
                return;
        }
    }
}
