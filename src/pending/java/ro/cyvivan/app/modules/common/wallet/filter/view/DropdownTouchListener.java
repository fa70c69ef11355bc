/*
 * Toggles the dropdown of a CheckoutActivity field on tap. Every mode reaches the one branch,
 * which casts the target to CheckoutActivity and works on the toggle view inside its included
 * EditNotificationSetting binding. Each finished tap flips a Boolean kept as that layout's tag,
 * switches the outline and hint between premiumColor and neutral colours, and opens the dropdown
 * list when expanding; every touch event is consumed.
 */
package ro.cyvivan.app.modules.common.wallet.filter.view;

// The remainder of DropdownTouchListener (src/main/java): the checkout's dropdown (the default
// mode) waits here with CheckoutActivity; modes 0 and 1 (the wallet filter) are in src/main.

import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.androidapp.databinding.EditNotificationSettingBinding;
import ro.cyvivan.androidapp.databinding.RecyclerScreenBinding;
import ro.cyvivan.app.modules.common.checkout.view.CheckoutActivity;

/**
 * TouchListener for dropdowns
 */
public final class DropdownTouchListener implements View.OnTouchListener {
    public final int mode;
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
            // Modes 0 and 1 (the wallet filter's owner and service-type dropdowns) are in src/main.
            default -> {
                // A target that is not a CheckoutActivity throws ClassCastException on the first
                // touch of any kind, because the cast runs before the action is checked.
                final CheckoutActivity checkoutActivity = (CheckoutActivity) this.target;

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The included binding and its toggle view are cast again on every access. A
                    // null or non-Boolean tag reads as collapsed, so an untagged field expands on
                    // the first tap and its tag becomes true.
                    boolean mExpanded = Boolean.TRUE.equals(((TextInputLayout) ((EditNotificationSettingBinding) checkoutActivity.getBinding().includedBinding).toggleView).getTag() instanceof Boolean ? (Boolean) ((TextInputLayout) ((EditNotificationSettingBinding) checkoutActivity.getBinding().includedBinding).toggleView).getTag() : null);
                    ((TextInputLayout) ((EditNotificationSettingBinding) checkoutActivity.getBinding().includedBinding).toggleView).setTag(!mExpanded);

                    if (!mExpanded) {
                        // Expanding uses premiumColor for both outline and hint, and the outline
                        // is only set when the colour list resolves to non-null.
                        ColorStateList primaryTintList = ContextCompat.getColorStateList(checkoutActivity, R.color.premiumColor);
                        if (primaryTintList != null) {
                            ((TextInputLayout) ((EditNotificationSettingBinding) checkoutActivity.getBinding().includedBinding).toggleView).setBoxStrokeColorStateList(primaryTintList);
                        }

                        ((TextInputLayout) ((EditNotificationSettingBinding) checkoutActivity.getBinding().includedBinding).toggleView).setHintTextColor(ContextCompat.getColorStateList(checkoutActivity, R.color.premiumColor));
                        this.dropdown.showDropDown();
                    }
                    else {
                        ColorStateList primaryTintList = ContextCompat.getColorStateList(checkoutActivity, R.color.onSurfaceLight);
                        if (primaryTintList != null) {
                            ((TextInputLayout) ((EditNotificationSettingBinding) checkoutActivity.getBinding().includedBinding).toggleView).setBoxStrokeColorStateList(primaryTintList);
                        }

                        ((TextInputLayout) ((EditNotificationSettingBinding) checkoutActivity.getBinding().includedBinding).toggleView).setHintTextColor(ContextCompat.getColorStateList(checkoutActivity, R.color.onSurfaceMedium));
                    }

                    // Because this listener consumes the touch, performClick lets click-based
                    // accessibility and click listeners still see the tap.
                    view.performClick();
                }

                return true;
            }
        }
    }
}
