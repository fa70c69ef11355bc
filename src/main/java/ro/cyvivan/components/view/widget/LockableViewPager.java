/*
 * A ViewPager that drops touch handling while swipeLocked is set. Only the two touch methods check
 * the flag, so the rest of ViewPager's behaviour is unchanged.
 */
package ro.cyvivan.components.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping can be locked, leaving page changes to the code. */
public class LockableViewPager extends ViewPager {
    private boolean swipeLocked;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When locked, this returns false before ViewPager sees the event, so no drag starts. When
        // unlocked, ViewPager's own answer is returned.
        return !swipeLocked && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When locked, it never intercepts, so the pages' child views still receive their touches.
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }
}
