/*
 * Inflates activity_camera_preview and binds the previewed picture, four rotate and flip buttons
 * and the save button. The constructor resolves each one through ActivityExperienceBinding.find.
 */
package ro.cyvivan.androidapp.databinding;

import static ro.cyvivan.androidapp.databinding.ActivityExperienceBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ro.cyvivan.androidapp.R;

/** Binding of activity_camera_preview: the picture and its turn, mirror and save buttons. */
public final class ActivityCameraPreviewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * buttonView holds the ImageView under preview_image, which is the picture itself and not one
     * of the buttons.
     */
    @NonNull public final ImageView buttonView;
    @NonNull public final ImageButton rotateLeft;
    @NonNull public final ImageButton rotateRight;
    /**
     * The rotate and flip controls are four separate ImageButtons. This binding attaches no
     * listeners, so what each one does is set wherever the binding is used.
     */
    @NonNull public final ImageButton flipHorizontal;
    @NonNull public final ImageButton flipVertical;
    @NonNull public final MaterialButton save;

    private ActivityCameraPreviewBinding(@NonNull View root) {
        // The cast needs the layout root to be a LinearLayout; any other root type throws here,
        // before any lookup.
        rootView = (LinearLayout) root;
        buttonView = find(root, R.id.preview_image);
        rotateLeft = find(root, R.id.preview_rotate_left);
        rotateRight = find(root, R.id.preview_rotate_right);
        flipHorizontal = find(root, R.id.preview_flip_horizontal);
        flipVertical = find(root, R.id.preview_flip_vertical);
        save = find(root, R.id.preview_save);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityCameraPreviewBinding(inflater.inflate(R.layout.activity_camera_preview, null, false));
    }
}
