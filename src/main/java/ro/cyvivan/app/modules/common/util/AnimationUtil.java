package ro.cyvivan.app.modules.common.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Fades a view in or out over a duration (0 for at once), telling the listener when it is done. */
public final class AnimationUtil {
    private AnimationUtil() {
    }

    public static void fadeIn(View view, int duration, Animation.AnimationListener listener) {
        fade(view, 0f, 1f, duration, listener);
    }

    public static void fadeOut(View view, int duration, Animation.AnimationListener listener) {
        fade(view, 1f, 0f, duration, listener);
    }

    private static void fade(View view, float from, float to, int duration, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
