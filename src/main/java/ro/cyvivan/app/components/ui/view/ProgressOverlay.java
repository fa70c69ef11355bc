package ro.cyvivan.app.components.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ro.cyvivan.androidapp.R;

/**
 * One shared overlay per context. numRequests counts overlapping show calls, so the overlay stays
 * up until each one is matched by hide or dismiss.
 */
public class ProgressOverlay extends View {

    private static final String TAG = ProgressOverlay.class.getSimpleName();
    private volatile int numRequests = 0;

    private View mLayout;
    private Context mContext;
    private ViewGroup mRootView;

    private static ProgressOverlay instance = null;

    private ProgressOverlay(Context context) {
        super(context);
        mContext = context;
        // Requires an Activity context; any other context throws ClassCastException.
        mRootView = (ViewGroup)((Activity)context).findViewById(android.R.id.content);
    }

    private ProgressOverlay(Context context, ViewGroup rootView) {
        super(context);
        mContext = context;
        mRootView = rootView;
    }

    /**
     * Method for showing the loading overlay.
     */
    public void show() {
        Log.d(TAG, "SHOW called for: "+mContext.getClass().getSimpleName());
        if(mLayout == null) {
            mLayout = View.inflate(mContext, R.layout.net_loader, null);
            // Sets the background alpha to 80 of 255, leaving the content underneath partly
            // visible.
            mLayout.findViewById(R.id.layout_overlay).getBackground().setAlpha(80);
            mLayout.setClickable(true);//disable touches to underlying views
            mLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mLayout.setLayoutParams(params);
            // Added last, so it is drawn above the root's existing children.
            mRootView.addView(mLayout);
        }
        numRequests++;
        // Only the first pending request makes the overlay visible; later calls only increase the
        // count.
        if(numRequests <=1) mLayout.setVisibility(View.VISIBLE);
    }

    public int getNumRequestValue() {
        return numRequests;
    }

    /**
     * Method for hiding the loading overlay.
     * The overlay is hidden only once every pending request has called hide.
     */
    public void hide() {
        numRequests--;
        Log.i(TAG, "attempt HIDE ("+numRequests+")");
        // Clamping to 0 stops extra hide calls from leaving a negative count, so the next show
        // makes the overlay visible again.
        if (numRequests <= 0) {
            if (mLayout != null)
                mLayout.setVisibility(View.GONE);
            numRequests = 0;
        }
    }

    /**
     * Completely removes the overlay layout from root view and sets the layout to null
     * once no requests are pending.
     */
    public void dismiss() {
        numRequests--;
        if (numRequests <= 0) {
            if (mLayout != null) {
                mRootView.removeView(mLayout);
                mLayout = null;
            }
            numRequests = 0;
        }
    }

    /**
     * Method for getting an instance. Use this for not causing any overlay duplicates!
     * @param context   context from which it is called
     * @return  an instance for the ProgressOverlay
     */
    public static ProgressOverlay getInstance(Context context) {
        if(instance == null || context != instance.mContext) {
            if(instance != null) {
                // Zeroing first makes the following dismiss remove the old layout even if requests
                // were still pending.
                instance.numRequests = 0;
                instance.dismiss();
            }
            instance = new ProgressOverlay(context);
            instance.numRequests = 0;
        }
        return instance;
    }
}
