/*
 * Inflates activity_camera and binds the camera PreviewView and its three buttons: switch camera,
 * gallery and shutter. Each view is looked up through the find helper imported from
 * ActivityExperienceBinding.
 */
package ro.cyvivan.androidapp.databinding;

import static ro.cyvivan.androidapp.databinding.ActivityExperienceBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of activity_camera: the camera's preview and its switch, gallery and shutter buttons. */
public final class ActivityCameraBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final PreviewView previewView;
    @NonNull public final ImageButton switchCamera;
    @NonNull public final ImageButton gallery;
    @NonNull public final ImageButton shutter;

    /**
     * Takes the inflated root as a plain View and casts it to FrameLayout here. A layout whose
     * root has another type therefore fails when the binding is built, not inside inflate.
     */
    private ActivityCameraBinding(@NonNull View root) {
        rootView = (FrameLayout) root;
        // Field names differ from the ids: previewView is camera_preview, switchCamera is
        // camera_switch, gallery is camera_gallery and shutter is camera_shutter.
        previewView = find(root, R.id.camera_preview);
        switchCamera = find(root, R.id.camera_switch);
        gallery = find(root, R.id.camera_gallery);
        shutter = find(root, R.id.camera_shutter);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityCameraBinding(inflater.inflate(R.layout.activity_camera, null, false));
    }
}
