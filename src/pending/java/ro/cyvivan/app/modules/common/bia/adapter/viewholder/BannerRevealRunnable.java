/*
 * Runs the timed reveal of a MessageViewHolder's banner, chosen by mode. Mode 0 schedules two new
 * instances on the binding's root view; mode 1 shows subtitleView and slides it in, and any other
 * mode does the same for titleView. All three steps work on one shared view holder and its
 * ConstraintImageTextBinding, and each animation is loaded fresh from the item view's context.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.androidapp.databinding.ConstraintImageTextBinding;

public final class BannerRevealRunnable implements Runnable {
    public final int mode;
    public final MessageViewHolder viewHolder;

    public BannerRevealRunnable(MessageViewHolder messageViewHolder, int i) {
        this.mode = i;
        this.viewHolder = messageViewHolder;
    }

    @Override
    public final void run() {
        MessageViewHolder viewHolder;
        switch (this.mode) {
            case 0:
                org.hamcrest.TimberLog logger = timber.log.a.a;
                Object[] objArr = new Object[0];
                logger.getClass();
                org.hamcrest.TimberLog.d(objArr);
                viewHolder = this.viewHolder;
                // viewHolder.binding must be a ConstraintImageTextBinding or this cast throws
                // ClassCastException.
                ConstraintImageTextBinding constraintImageTextBinding = (ConstraintImageTextBinding) viewHolder.binding;
                // Reveal the subtitle first, then the title
                constraintImageTextBinding.root.postDelayed(new BannerRevealRunnable(viewHolder, 1), 800L);
                // Both delays count from this moment, since both posts happen together: subtitle
                // at 800 ms, title at 1600 ms, an 800 ms gap between them. View.postDelayed runs
                // both on the UI thread.
                constraintImageTextBinding.root.postDelayed(new BannerRevealRunnable(viewHolder, 2), 1600L);
                return;
            case 1:
                org.hamcrest.TimberLog logger2 = timber.log.a.a;
                Object[] objArr2 = new Object[0];
                logger2.getClass();
                org.hamcrest.TimberLog.d(objArr2);
                viewHolder = this.viewHolder;
                ConstraintImageTextBinding constraintImageTextBinding2 = (ConstraintImageTextBinding) viewHolder.binding;
                // 0 is View.VISIBLE; the view is shown before startAnimation so the slide is seen.
                constraintImageTextBinding2.subtitleView.setVisibility(0);
                Animation loadAnimation = AnimationUtils.loadAnimation(viewHolder.itemView.getContext(), R.anim.slide_in_top);
                constraintImageTextBinding2.subtitleView.startAnimation(loadAnimation);
                return;
            // Any mode other than 0 or 1 reaches here, so the mode 2 posted above is just one such
            // value.
            default:
                org.hamcrest.TimberLog logger3 = timber.log.a.a;
                Object[] objArr3 = new Object[0];
                logger3.getClass();
                org.hamcrest.TimberLog.d(objArr3);
                viewHolder = this.viewHolder;
                ConstraintImageTextBinding constraintImageTextBinding3 = (ConstraintImageTextBinding) viewHolder.binding;
                constraintImageTextBinding3.titleView.setVisibility(0);
                Animation loadAnimation2 = AnimationUtils.loadAnimation(viewHolder.itemView.getContext(), R.anim.slide_in_top);
                constraintImageTextBinding3.titleView.startAnimation(loadAnimation2);
                return;
        }
    }
}
