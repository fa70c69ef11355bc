/*
 * A ViewPager whose swiping can be switched off: while paging is disabled, touch handling and
 * interception both return false, so swipes neither move pages nor are taken from child views.
 */
package ro.cyvivan.app.components.ui.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    private boolean isSwipeEnabled = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeEnabled ? super.onTouchEvent(event) : false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    public void setPagingEnabled(boolean b) {
        this.isSwipeEnabled = b;
    }
}
