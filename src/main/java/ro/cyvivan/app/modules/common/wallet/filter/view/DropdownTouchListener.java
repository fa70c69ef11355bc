/*
 * Turns taps on WalletFilterDialog input layouts into dropdown toggles. Each finished tap flips an
 * expanded flag kept as the tag of one TextInputLayout, recolours its outline and hint, and opens
 * the attached dropdown list when the flag goes to expanded. Mode 0 acts on the dialog's first
 * input layout and mode 1 on its third, any other mode throws IllegalStateException, and every
 * handled touch event is consumed.
 */
package ro.cyvivan.app.modules.common.wallet.filter.view;

import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.androidapp.databinding.RecyclerScreenBinding;

/**
 * TouchListener for dropdowns
 */
public final class DropdownTouchListener implements View.OnTouchListener {
    /**
     * Chooses which input layout of the dialog is toggled: 0 for the first, 1 for the third.
     */
    public final int mode;
    /**
     * Held as Object and cast inside each mode before the action is checked, so a target that is
     * not a WalletFilterDialog throws ClassCastException on the first touch of any kind.
     */
    public final Object target;
    public final AutoCompleteTextView dropdown;

    public DropdownTouchListener(Object target, AutoCompleteTextView dropdown, int mode) {
        this.mode = mode;
        this.target = target;
        this.dropdown = dropdown;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0 -> {
                final WalletFilterDialog walletFilterDialog = (WalletFilterDialog) this.target;

                // Only the release of a tap toggles the state; down and move events skip this
                // block but are still consumed by the return below.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    final RecyclerScreenBinding binding = walletFilterDialog.getBinding();
                    final AppCompatActivity mActivity = walletFilterDialog.getActivity();

                    // A missing tag or a tag that is not a Boolean counts as collapsed, and the
                    // flag is then inverted in place. Example: tag null gives mExpanded false, so
                    // the tag becomes true and the dropdown opens; on the next tap the tag reads
                    // true, so it becomes false and the colours reset.
                    boolean mExpanded = Boolean.TRUE.equals(((TextInputLayout) binding.firstInputLayout).getTag() instanceof Boolean ? (Boolean) ((TextInputLayout) binding.firstInputLayout).getTag() : null);
                    ((TextInputLayout) walletFilterDialog.getBinding().firstInputLayout).setTag(!mExpanded);

                    if (!mExpanded) {
                        // ContextCompat may return null here, so the stroke is only changed when
                        // the list resolves, while the hint call takes the result as it is.
                        ColorStateList primaryTintList = ContextCompat.getColorStateList(mActivity, R.color.secondary);
                        if (primaryTintList != null) {
                            ((TextInputLayout) walletFilterDialog.getBinding().firstInputLayout).setBoxStrokeColorStateList(primaryTintList);
                        }

                        ((TextInputLayout) walletFilterDialog.getBinding().firstInputLayout).setHintTextColor(ContextCompat.getColorStateList(mActivity, R.color.secondary));
                        this.dropdown.showDropDown();
                    }
                    else {
                        // Collapsing restores neutral colours: onSurfaceLight for the outline and
                        // onSurfaceMedium for the hint.
                        ColorStateList primaryTintList = ContextCompat.getColorStateList(mActivity, R.color.onSurfaceLight);
                        if (primaryTintList != null) {
                            ((TextInputLayout) walletFilterDialog.getBinding().firstInputLayout).setBoxStrokeColorStateList(primaryTintList);
                        }

                        ((TextInputLayout) walletFilterDialog.getBinding().firstInputLayout).setHintTextColor(ContextCompat.getColorStateList(mActivity, R.color.onSurfaceMedium));
                    }

                    // Because this listener consumes the touch, performClick keeps accessibility
                    // click events and any click listener on the view firing.
                    view.performClick();
                }

                return true;
            }

            // Same toggle as mode 0, applied to the third input layout, whose tag holds its own
            // independent expanded flag.
            case 1 -> {
                final WalletFilterDialog walletFilterDialog = (WalletFilterDialog) this.target;

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    final RecyclerScreenBinding binding = walletFilterDialog.getBinding();
                    final AppCompatActivity mActivity = walletFilterDialog.getActivity();

                    boolean mExpanded = Boolean.TRUE.equals(((TextInputLayout) binding.thirdInputLayout).getTag() instanceof Boolean ? (Boolean) ((TextInputLayout) binding.thirdInputLayout).getTag() : null);
                    ((TextInputLayout) walletFilterDialog.getBinding().thirdInputLayout).setTag(!mExpanded);

                    if (!mExpanded) {
                        ColorStateList primaryTintList = ContextCompat.getColorStateList(mActivity, R.color.secondary);
                        if (primaryTintList != null) {
                            ((TextInputLayout) walletFilterDialog.getBinding().thirdInputLayout).setBoxStrokeColorStateList(primaryTintList);
                        }

                        ((TextInputLayout) walletFilterDialog.getBinding().thirdInputLayout).setHintTextColor(ContextCompat.getColorStateList(mActivity, R.color.secondary));
                        this.dropdown.showDropDown();
                    }
                    else {
                        ColorStateList primaryTintList = ContextCompat.getColorStateList(mActivity, R.color.onSurfaceLight);
                        if (primaryTintList != null) {
                            ((TextInputLayout) walletFilterDialog.getBinding().thirdInputLayout).setBoxStrokeColorStateList(primaryTintList);
                        }

                        ((TextInputLayout) walletFilterDialog.getBinding().thirdInputLayout).setHintTextColor(ContextCompat.getColorStateList(mActivity, R.color.onSurfaceMedium));
                    }

                    view.performClick();
                }

                return true;
            }

            // Default Case
            // The checkout's dropdown (the default mode) waits in src/pending (DropdownTouchListener.java
            // there) with CheckoutActivity.
            default -> throw new IllegalStateException("mode " + mode + " is not in the build");
        }
    }
}
