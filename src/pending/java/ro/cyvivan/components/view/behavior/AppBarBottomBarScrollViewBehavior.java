/*
 * Scrolling-view behavior that also tracks a BottomBar besides the usual app bar dependency. When
 * the bar changes, the child's bottom margin is set to the bar's height; any other dependency is
 * handled by the superclass.
 */
package ro.cyvivan.components.view.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import ro.cyvivan.components.view.widget.BottomBar;

public class AppBarBottomBarScrollViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public AppBarBottomBarScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Listing BottomBar as a dependency makes CoordinatorLayout call onDependentViewChanged
        // when the bar changes.
        return super.layoutDependsOn(parent, child, dependency) || dependency instanceof BottomBar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof BottomBar) {
            // Leave room at the bottom so the content is not hidden behind the bottom bar
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // This also sets the left, top and right margins to 0; a bar 56 px tall gives a 56 px
            // bottom margin.
            layoutParams.setMargins(0,0,0, dependency.getHeight());
            child.setLayoutParams(layoutParams);
            // Returning true reports that the child's layout changed.
            return true;
        } else {
            return super.onDependentViewChanged(parent, child, dependency);
        }
    }

}
