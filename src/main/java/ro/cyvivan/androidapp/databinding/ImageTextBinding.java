package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ro.cyvivan.androidapp.R;

/**
 * ViewBinding shared by several layouts; {@code viewType} selects the type of root view
 * returned by {@link #getRoot()}.
 */
public final class ImageTextBinding implements ViewBinding {

    // The type of root view this binding wraps
    public final int viewType;

    /**
     * Typed as ViewGroup so one field can hold whichever layout the factory cast it to; getRoot
     * casts it back by viewType.
     */
    public final ViewGroup rootView;
    public final View aidBoxIcon;
    /**
     * Object because it holds a TextView for viewType 2 and a RecyclerView for viewType 7.
     */
    public final Object aidBoxTitle;

    public ImageTextBinding(
            ViewGroup rootView,
            View targetIcon,
            Object targetTitle,
            int viewType) {
        this.viewType = viewType;
        this.rootView = rootView;
        this.aidBoxIcon = targetIcon;
        this.aidBoxTitle = targetTitle;
    }

    /**
     * Binds a FrameLayout root holding an image and a text view.
     *
     * @param rootView The root view of the layout to bind to.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static ImageTextBinding bindImageText(@NonNull View rootView) {
        // id always names the view being looked up, so the exception below reports the first
        // required child that was not found.
        int id = R.id.image;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
        if (icon != null) {
            id = R.id.text;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
            if (title != null) {
                // The cast throws ClassCastException if the root is not a FrameLayout; viewType 2
                // makes getRoot return it as a FrameLayout.
                return new ImageTextBinding((FrameLayout) rootView, icon, title, 2);
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds a LinearLayout root holding a load more button, a title and a RecyclerView.
     *
     * @param rootView The root view of the layout to bind to.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static ImageTextBinding bindLoadMoreList(@NonNull View rootView) {
        int id = R.id.load_more;
        MaterialButton loadMore = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.load_more);
        if (loadMore != null) {
            id = R.id.preferences_title;
            // The title is required but not kept in the binding
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.preferences_title) != null) {
                id = R.id.rv_video_list;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_video_list);
                if (list != null) {
                    // The button is stored in aidBoxIcon and the list in aidBoxTitle; viewType 7
                    // maps to LinearLayout in getRoot.
                    return new ImageTextBinding((LinearLayout) rootView, loadMore, list, 7);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The root view of the binding.
     * 
     * @return The root view of the binding.
     */
    @NonNull
    @Override
    public View getRoot() {
        // Each case must match the class the factory cast the root to, or the cast throws
        // ClassCastException. Any value outside 0 to 7 is treated as a LinearLayout.
        switch (viewType) {
            case 0:
                return (RelativeLayout) rootView;
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (FrameLayout) rootView;
            case 3:
                return (LinearLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            case 5:
                return (RelativeLayout) rootView;
            case 6:
                return (ConstraintLayout) rootView;
            case 7:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
}
