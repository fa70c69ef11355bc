/*
 * Puts one inflated view per Tag straight into a FlowLayout, instead of serving rows to a list
 * view. Each view carries its Tag as the view tag, and removeItem finds the view again by
 * comparing that tag with equals. A click listener is optional and is passed to the views as they
 * are created.
 */
package ro.cyvivan.app.modules.company.addjob.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ro.cyvivan.app.components.ui.view.FlowLayout;
import ro.cyvivan.app.models.common.Tag;

public class TagsFlowAdapter {
    // logging tag
    public static final String TAG = TagsFlowAdapter.class.getSimpleName();

    // reference to context object
    private Context context;
    private int layoutResourceId;

    // reference to flow layout
    private FlowLayout wrapper;

    // listener for click events
    private View.OnClickListener onClickListener;

    public TagsFlowAdapter(final Context context, final FlowLayout wrapper, final int layoutResourceId) {
        this.context = context;
        this.wrapper = wrapper;
        this.layoutResourceId = layoutResourceId;
        onClickListener = null;
    }

    public void setOnClickListener(final View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @SuppressLint("InflateParams")
    private View addViewItem(final Tag item) {
        // No parent is given, so layout params on the layout root are not applied. The root must
        // be a RelativeLayout whose first child is a TextView.
        final RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(layoutResourceId, null);

        wrapper.addView(view);

        view.setTag(item);

        // The listener is attached only when a view is created, so a later setOnClickListener does
        // not reach views already in the wrapper.
        if (onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }

        ((TextView) (view).getChildAt(0)).setText(item.getName());

        return view;
    }

    public void addItem(final Tag tag) {
        addViewItem(tag);
    }

    public void addAll(final ArrayList<Tag> tags) {
        for(Tag item : tags) {
            addItem(item);
        }
    }

    public void removeItem(final Tag tag) {
        removeViewItem(tag);
    }

    /**
     * Only the first child whose tag equals the item is removed, and nothing changes if none
     * matches. Every child scanned before the match must have a non-null tag.
     */
    private void removeViewItem(final Tag item) {
        int nr = wrapper.getChildCount();

        if (nr > 0) {
            View view;

            for (int i = 0; i < nr; i++) {
                view = wrapper.getChildAt(i);

                if ((view != null) && view.getTag().equals(item)) {
                    wrapper.removeView(view);

                    return;
                }
            }

            return;
        }
    }

    public void clearItems() {
        // This also removes any child of the wrapper that was not added through this class.
        wrapper.removeAllViews();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(final Context context) {
        this.context = context;
    }
}
