/*
 * Makes list items respond to touch even though the list treats every item as disabled. A subclass
 * registers a holder with a trigger view. getViewApplyTrigger then tags that view with the row
 * position and row view, and attaches one shared touch listener. A press shows on the row 115 ms
 * after touch down. Touch up reports the tagged position to the listener and clears the press 115
 * ms later. setViewHolder and the click listener must both be set before getViewApplyTrigger, or
 * the view is returned untouched.
 */
package ro.cyvivan.app.modules.company.cv.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.company.cvsearch.contract.OnFakeItemClickedListener;

/**
 * Adapter whose items are disabled; a trigger view inside each item shows the item as pressed
 * and reports clicks through an {@link OnFakeItemClickedListener}.
 */
public abstract class FakeClickableItemAdapter<T> extends ArrayAdapter<T> {

    private final static String TAG = "DETAIL_TRIGGER_ADAPTER";
    private OnFakeItemClickedListener onFakeItemClickedListener;
    private int triggerId = 0;
    private TriggerViewHolder holder;
    /**
     * One listener, with its Handler and pending Runnable, serves every row. Rows are told apart
     * only by the tags read from the touched view.
     */
    private View.OnTouchListener onTriggerTouchListener = new View.OnTouchListener() {
        Handler handler = new Handler();
        Runnable triggerPressed;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Read from the tag set in getViewApplyTrigger. If a view lacks that tag, parent is
            // null.
            final View parent = (View)v.getTag(R.id.tag_parent);
            // One Runnable is created per touch sequence and dropped on up or cancel, so
            // removeCallbacks removes only the press from the current down.
            if (triggerPressed == null) {
                triggerPressed = new Runnable() {
                    @Override
                    public void run() {
                        parent.setPressed(true);
                    }
                };
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // If the gesture is cancelled within 115 ms, the row never appears pressed.
                    handler.postDelayed(triggerPressed, 115L);
                    // Returning true on down claims the gesture, so the up and cancel events reach
                    // this listener.
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    // The position arrives as the Integer set by setTag in getViewApplyTrigger.
                    onFakeItemClickedListener.onFakeItemClicked((Integer)v.getTag(R.id.tag_position));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            parent.setPressed(false);
                        }
                    }, 115L);
                    triggerPressed = null;
                    return true;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // This clears only this touch's pending press; delayed releases from earlier
                    // presses still run.
                    handler.removeCallbacks(triggerPressed);
                    triggerPressed = null;
                    parent.setPressed(false);
                    break;
                }
            }
            // Other actions, such as moves, fall through here and are not consumed.
            return false;
        }
    };

    public FakeClickableItemAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reporting every item as disabled stops the list's own clicks and selection, so clicks
        // come only from the trigger view.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public View getViewApplyTrigger(View convertView, int position) {
        // The holder is a single field, so the trigger used is from whichever holder the subclass
        // set last. That holder must belong to this convertView.
        if (convertView != null && onFakeItemClickedListener != null && holder != null) {
            View triggerView = holder.triggerView;
            if (triggerView != null) {
                triggerView.setTag(R.id.tag_position, position);
                triggerView.setTag(R.id.tag_parent, convertView);
                triggerView.setOnTouchListener(onTriggerTouchListener);
            }
        }

        return convertView;
    }

    public OnFakeItemClickedListener getOnTriggerClickedlistener() {
        return onFakeItemClickedListener;
    }

    public void setOnTriggerClickedlistener(OnFakeItemClickedListener clickedlistener) {
        this.onFakeItemClickedListener = clickedlistener;
    }

    public int getTriggerId() {
        return triggerId;
    }

    public void setTriggerId(int triggerId) {
        this.triggerId = triggerId;
    }

    protected void setViewHolder(TriggerViewHolder holder) {
        this.holder = holder;
    }

    protected TriggerViewHolder getViewHolder() {
        return holder;
    }

    /**
     * A subclass fills in triggerView with the child view that should receive touches.
     */
    protected class TriggerViewHolder {
        public View triggerView;
    }
}
