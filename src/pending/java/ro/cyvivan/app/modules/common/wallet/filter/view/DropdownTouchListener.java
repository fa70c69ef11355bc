package ro.cyvivan.app.modules.common.wallet.filter.view;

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

    /**
     * The mode fixes the target type: 0 and 1 need a WalletFilterDialog, any other value a
     * CheckoutActivity. A mismatched target throws ClassCastException on the first touch.
     */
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

                // Only the finger lift toggles; other actions fall through to the return without
                // changing anything.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    final RecyclerScreenBinding binding = walletFilterDialog.getBinding();
                    final AppCompatActivity mActivity = walletFilterDialog.activity;

                    // The expanded state lives in the layout's tag. A missing or non-Boolean tag
                    // counts as collapsed, so the first lift always expands. The tag is flipped
                    // before styling.
                    boolean mExpanded = Boolean.TRUE.equals(((TextInputLayout) binding.listView).getTag() instanceof Boolean ? (Boolean) ((TextInputLayout) binding.listView).getTag() : null);
                    ((TextInputLayout) walletFilterDialog.getBinding().listView).setTag(!mExpanded);

                    // Expanding highlights the box and hint with the secondary color and opens the
                    // dropdown.
                    if (!mExpanded) {
                        ColorStateList primaryTintList = ContextCompat.getColorStateList(mActivity, R.color.secondary);
                        // The stroke is only changed when the color resource resolves; the hint
                        // color is set with whatever lookup returns.
                        if (primaryTintList != null) {
                            ((TextInputLayout) walletFilterDialog.getBinding().listView).setBoxStrokeColorStateList(primaryTintList);
                        }

                        ((TextInputLayout) walletFilterDialog.getBinding().listView).setHintTextColor(ContextCompat.getColorStateList(mActivity, R.color.secondary));
                        this.dropdown.showDropDown();
                    }
                    else {
                        // Collapsing restores neutral colors: onSurfaceLight for the stroke and
                        // onSurfaceMedium for the hint.
                        ColorStateList primaryTintList = ContextCompat.getColorStateList(mActivity, R.color.onSurfaceLight);
                        if (primaryTintList != null) {
                            ((TextInputLayout) walletFilterDialog.getBinding().listView).setBoxStrokeColorStateList(primaryTintList);
                        }

                        ((TextInputLayout) walletFilterDialog.getBinding().listView).setHintTextColor(ContextCompat.getColorStateList(mActivity, R.color.onSurfaceMedium));
                    }

                    // The listener consumes the touch, so the click is raised here to keep click
                    // listeners and accessibility working.
                    view.performClick();
                }

                // True is returned for every action, so the view never handles these touches
                // itself.
                return true;
            }

            case 1 -> {
                final WalletFilterDialog walletFilterDialog = (WalletFilterDialog) this.target;

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    final RecyclerScreenBinding binding = walletFilterDialog.getBinding();
                    final AppCompatActivity mActivity = walletFilterDialog.activity;

                    // Same toggle as mode 0, but the state and styling apply to the fab layout.
                    boolean mExpanded = Boolean.TRUE.equals(((TextInputLayout) binding.fab).getTag() instanceof Boolean ? (Boolean) ((TextInputLayout) binding.fab).getTag() : null);
                    ((TextInputLayout) walletFilterDialog.getBinding().fab).setTag(!mExpanded);

                    if (!mExpanded) {
                        ColorStateList primaryTintList = ContextCompat.getColorStateList(mActivity, R.color.secondary);
                        if (primaryTintList != null) {
                            ((TextInputLayout) walletFilterDialog.getBinding().fab).setBoxStrokeColorStateList(primaryTintList);
                        }

                        ((TextInputLayout) walletFilterDialog.getBinding().fab).setHintTextColor(ContextCompat.getColorStateList(mActivity, R.color.secondary));
                        this.dropdown.showDropDown();
                    }
                    else {
                        ColorStateList primaryTintList = ContextCompat.getColorStateList(mActivity, R.color.onSurfaceLight);
                        if (primaryTintList != null) {
                            ((TextInputLayout) walletFilterDialog.getBinding().fab).setBoxStrokeColorStateList(primaryTintList);
                        }

                        ((TextInputLayout) walletFilterDialog.getBinding().fab).setHintTextColor(ContextCompat.getColorStateList(mActivity, R.color.onSurfaceMedium));
                    }

                    view.performClick();
                }

                return true;
            }

            // Default Case
            default -> {
                final CheckoutActivity checkoutActivity = (CheckoutActivity) this.target;

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Same toggle, applied to the toggle layout inside the included checkout
                    // binding.
                    boolean mExpanded = Boolean.TRUE.equals(((TextInputLayout) ((EditNotificationSettingBinding) checkoutActivity.getBinding().includedBinding).toggleView).getTag() instanceof Boolean ? (Boolean) ((TextInputLayout) ((EditNotificationSettingBinding) checkoutActivity.getBinding().includedBinding).toggleView).getTag() : null);
                    ((TextInputLayout) ((EditNotificationSettingBinding) checkoutActivity.getBinding().includedBinding).toggleView).setTag(!mExpanded);

                    if (!mExpanded) {
                        // The checkout dropdown is highlighted with the premium color rather than
                        // the secondary color.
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

                    view.performClick();
                }

                return true;
            }
        }
    }
}
