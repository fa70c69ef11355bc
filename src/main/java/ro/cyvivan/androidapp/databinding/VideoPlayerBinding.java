/*
 * Bundles the views of a layout rooted at a FrameLayout: a media3 PlayerView and three ImageViews,
 * any of which may be null, plus an int viewType. The constructor only stores what it receives,
 * and nothing here looks views up or checks them.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding wrapping a FrameLayout root with three ImageViews and a PlayerView.
 */
public final class VideoPlayerBinding implements ViewBinding {

    // Track which view type this binding wraps
    public final int viewType;

    @NonNull
    public final FrameLayout rootLayout;

    @Nullable
    public final PlayerView playerView;

    @Nullable
    public final ImageView imageView;

    @Nullable
    public final ImageView secondImageView;

    @Nullable
    public final ImageView thirdImageView;

    /**
     * The argument order differs from the field order: the three ImageViews come before the
     * PlayerView, so positional calls must follow this signature.
     */
    public VideoPlayerBinding(
        @NonNull FrameLayout rootLayout,
        @Nullable ImageView imageView,
        @Nullable ImageView secondImageView,
        @Nullable ImageView thirdImageView,
        @Nullable PlayerView playerView,
        int viewType
    ) {
        this.viewType = viewType;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.playerView = playerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Any viewType returns rootLayout, so the root is the same FrameLayout whatever value was
        // passed.
        switch (viewType) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
