/*
 * Binding shared by three layouts, each with its own constructor that fixes the variant: 0 for a
 * FrameLayout root, 1 for a ScrollView root, 2 for a ConstraintLayout root. Each constructor fills
 * the same twenty slots, but the widget in each slot differs by variant, and slots typed Object
 * hold plain views in some variants and nested bindings in others. getRoot casts the shared root
 * back to the layout's type using the variant. Callers must cast each field to the type the
 * matching constructor stored.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class StatefulLayoutBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for.
    public final int variant;
    /**
     * Object slots change kind across variants. For example, fabView holds an
     * ExtendedFloatingActionButton in variant 0, an ActivityActivationServiceListsBinding in
     * variant 1 and a ConstraintLayout in variant 2.
     */
    public final Object actionView;
    public final View checkBox;
    public final View dividerView;
    public final Object errorView;
    public final View footerView;
    public final TextView hintView;
    public final Object messageView;
    public final Object pickerBinding;
    public final ViewGroup root;
    public final Object secondBinding;
    public final TextView subtitleView;
    public final TextView titleView;
    public final Object toolbarBinding;
    public final View headerView;
    public final Object fabView;
    public final Object firstBinding;
    public final Object thirdBinding;
    public final TextView detailView;
    public final View overlayView;
    public final TextView valueView;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Each cast matches the root type of the constructor that set the variant; the default
        // branch covers variant 2 and any other value.
        switch (this.variant) {
            case 0:
                return (FrameLayout) this.root;
            case 1:
                return (ScrollView) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Variant 0 with a FrameLayout root. Nested bindings go to toolbarBinding (ImageTextBinding)
     * and pickerBinding (LinearLayoutVariantBinding), and the three EditNotificationSettingBinding
     * arguments fill firstBinding, secondBinding and thirdBinding in order. The last three
     * TextViews land in errorView, messageView and actionView.
     */
    public StatefulLayoutBinding(FrameLayout frameLayout, MaterialCardView materialCardView, AppCompatCheckBox appCompatCheckBox, ImageTextBinding imageTextBinding, View view, ExtendedFloatingActionButton extendedFloatingActionButton, TextView textView, LinearLayoutVariantBinding linearLayoutVariantBinding, EditNotificationSettingBinding editNotificationSettingBinding, EditNotificationSettingBinding editNotificationSettingBinding2, EditNotificationSettingBinding editNotificationSettingBinding3, TextView textView2, View view2, TextView textView3, TextView textView4, TextView textView5, View view3, TextView textView6, TextView textView7, TextView textView8) {
        this.variant = 0;
        this.root = frameLayout;
        this.headerView = materialCardView;
        this.checkBox = appCompatCheckBox;
        this.toolbarBinding = imageTextBinding;
        this.dividerView = view;
        this.fabView = extendedFloatingActionButton;
        this.titleView = textView;
        this.pickerBinding = linearLayoutVariantBinding;
        this.firstBinding = editNotificationSettingBinding;
        this.secondBinding = editNotificationSettingBinding2;
        this.thirdBinding = editNotificationSettingBinding3;
        this.subtitleView = textView2;
        this.footerView = view2;
        this.detailView = textView3;
        this.valueView = textView4;
        this.hintView = textView5;
        this.overlayView = view3;
        this.errorView = textView6;
        this.messageView = textView7;
        this.actionView = textView8;
    }

    /**
     * Variant 1 with a ScrollView root. The seven ActivityActivationServiceListsBinding arguments
     * are spread in order over fabView, errorView, messageView, actionView, pickerBinding,
     * firstBinding and secondBinding. The two radio buttons go to headerView and toolbarBinding,
     * and a second ScrollView, distinct from root, goes to thirdBinding.
     */
    public StatefulLayoutBinding(ScrollView scrollView, TextView textView, AppCompatRadioButton appCompatRadioButton, TextView textView2, AppCompatRadioButton appCompatRadioButton2, RadioGroup radioGroup, TextInputLayout textInputLayout, TextView textView3, MaterialAutoCompleteTextView materialAutoCompleteTextView, TextView textView4, ActivityActivationServiceListsBinding activityActivationServiceListsBinding, ActivityActivationServiceListsBinding activityActivationServiceListsBinding2, ActivityActivationServiceListsBinding activityActivationServiceListsBinding3, ActivityActivationServiceListsBinding activityActivationServiceListsBinding4, ActivityActivationServiceListsBinding activityActivationServiceListsBinding5, ActivityActivationServiceListsBinding activityActivationServiceListsBinding6, ActivityActivationServiceListsBinding activityActivationServiceListsBinding7, AppCompatCheckBox appCompatCheckBox2, ScrollView scrollView2, TextView textView5) {
        this.variant = 1;
        this.root = scrollView;
        this.titleView = textView;
        this.headerView = appCompatRadioButton;
        this.subtitleView = textView2;
        this.toolbarBinding = appCompatRadioButton2;
        this.dividerView = radioGroup;
        this.footerView = textInputLayout;
        this.detailView = textView3;
        this.overlayView = materialAutoCompleteTextView;
        this.valueView = textView4;
        this.fabView = activityActivationServiceListsBinding;
        this.errorView = activityActivationServiceListsBinding2;
        this.messageView = activityActivationServiceListsBinding3;
        this.actionView = activityActivationServiceListsBinding4;
        this.pickerBinding = activityActivationServiceListsBinding5;
        this.firstBinding = activityActivationServiceListsBinding6;
        this.secondBinding = activityActivationServiceListsBinding7;
        this.checkBox = appCompatCheckBox2;
        this.thirdBinding = scrollView2;
        this.hintView = textView5;
    }

    /**
     * Variant 2 with a ConstraintLayout root. checkBox holds a ProgressBar, toolbarBinding and
     * dividerView hold images, and a second ConstraintLayout goes to fabView while the first
     * becomes root.
     */
    public StatefulLayoutBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, ProgressBar progressBar, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, TextView textView4, TextView textView5, ImageView imageView3, TextView textView6, ConstraintLayout constraintLayout2, TextView textView7, TextView textView8, ImageView imageView4, TextView textView9, TextView textView10, LinearLayout linearLayout2) {
        this.variant = 2;
        this.root = constraintLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.headerView = linearLayout;
        this.detailView = textView3;
        this.checkBox = progressBar;
        this.toolbarBinding = imageView;
        this.dividerView = imageView2;
        this.footerView = relativeLayout;
        this.valueView = textView4;
        this.hintView = textView5;
        this.overlayView = imageView3;
        this.errorView = textView6;
        this.fabView = constraintLayout2;
        this.messageView = textView7;
        this.actionView = textView8;
        this.pickerBinding = imageView4;
        this.firstBinding = textView9;
        this.secondBinding = textView10;
        this.thirdBinding = linearLayout2;
    }
}
