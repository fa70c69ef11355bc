/*
 * Butter Knife binding for BaseCvDetailActivity: the constructor looks up the indicator and pager
 * in the source view and assigns them to the activity's fields, and unbind clears those fields
 * after the base binding has been released.
 */
package ro.cyvivan.app.modules.common.cv;

import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.ui.view.cv.CvTabIndicator;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class BaseCvDetailActivity_ViewBinding<T extends BaseCvDetailActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public BaseCvDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the view is missing or has another type, and the given
        // field description goes into the message.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CvTabIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.indicator = null;
        target.viewPager = null;
    }
}
