/*
 * One binding class shared by several layouts: seven generic view slots plus a variant number,
 * filled by different constructors whose parameter types tell the layouts apart. bind and inflate
 * look up the required child views by ID and throw NullPointerException naming the first missing
 * ID. getRoot uses the variant to cast the stored root back to that layout's type. Because one
 * slot holds different widgets per variant, a caller must know which variant it holds before
 * casting a field.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;

public final class EditNotificationSettingBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for.
    public final int variant;
    public final View actionView;
    public final View buttonView;
    public final View iconView;
    public final View nameView;
    public final ViewGroup rootView;
    public final View stripeView;
    public final View toggleView;

    /**
     * General constructor in which the caller picks the variant. Positions map in order to root,
     * icon, stripe, action, button, toggle and name; DetailScrollBinding calls it with variant 2
     * and the job_actions group.
     */
    public EditNotificationSettingBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, View view5, View view6, int i) {
        this.variant = i;
        this.rootView = viewGroup;
        this.iconView = view;
        this.stripeView = view2;
        this.actionView = view3;
        this.buttonView = view4;
        this.toggleView = view5;
        this.nameView = view6;
    }

    /**
     * Checks each required child in a fixed order, setting i to the ID under test just before each
     * lookup, so the exception names exactly the view that failed. For example, if icon is found
     * but iv_stripe is missing, i holds R.id.iv_stripe when the chain falls through. The view must
     * be a MaterialCardView, or the final cast throws ClassCastException.
     */
    public static EditNotificationSettingBinding bind(View view) {
        int i = R.id.actv_card;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.actv_card);
        if (autoCompleteTextView != null) {
            i = R.id.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (imageView != null) {
                i = R.id.iv_stripe;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_stripe);
                if (imageView2 != null) {
                    i = R.id.name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (textView != null) {
                        i = R.id.selected_card_container;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.selected_card_container);
                        if (textInputLayout != null) {
                            i = R.id.subtitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                            if (textView2 != null) {
                                i = R.id.wrapper;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.wrapper);
                                if (constraintLayout != null) {
                                    // The MaterialCardView constructor fixes variant 5, so getRoot
                                    // later casts the root back to MaterialCardView.
                                    return new EditNotificationSettingBinding((MaterialCardView) view, autoCompleteTextView, imageView, imageView2, textView, textInputLayout, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its resource name for the message, and itself
        // throws Resources.NotFoundException for an unknown ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates activity_edit_notification_setting with no parent, so the root's XML layout params
     * are not applied. It then checks the children in order in the same way as bind.
     */
    public static EditNotificationSettingBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_edit_notification_setting, null, false);
        int i = R.id.deleteNotification;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.deleteNotification);
        if (materialButton != null) {
            i = R.id.frequencyTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.frequencyTitle);
            if (textView != null) {
                i = R.id.frequencyWrapper;
                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(inflate, R.id.frequencyWrapper);
                if (radioGroup != null) {
                    i = R.id.notificationTypeSubtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.notificationTypeSubtitle);
                    if (textView2 != null) {
                        i = R.id.notificationTypeSwitch;
                        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(inflate, R.id.notificationTypeSwitch);
                        if (switchCompat != null) {
                            i = R.id.notificationTypeTitle;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.notificationTypeTitle)) != null) {
                                i = R.id.rvChannel;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvChannel);
                                if (recyclerView != null) {
                                    // The root is cast to ScrollView and passed with variant 3, so
                                    // getRoot returns it as a ScrollView. The six children fill
                                    // the icon through name slots in order.
                                    return new EditNotificationSettingBinding((ScrollView) inflate, materialButton, textView, radioGroup, textView2, switchCompat, recyclerView, 3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Each case casts to the root type its constructor stored; a stored object of another type
        // throws ClassCastException. Case 8 reads stripeView because that constructor keeps its
        // ConstraintLayout in stripeView and a FrameLayout in rootView. Variant 10, and any value
        // without a case, falls to the default ConstraintLayout cast of rootView.
        switch (this.variant) {
            case 0:
                return (FrameLayout) this.rootView;
            case 1:
                return (ScrollView) this.rootView;
            case 2:
                return (LinearLayout) this.rootView;
            case 3:
                return (ScrollView) this.rootView;
            case 4:
                return (FrameLayout) this.rootView;
            case 5:
                return (MaterialCardView) this.rootView;
            case 6:
                return (ConstraintLayout) this.rootView;
            case 7:
                return (LinearLayout) this.rootView;
            case 8:
                return (ConstraintLayout) this.stripeView;
            case 9:
                return (LinearLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * Variant 8: the ConstraintLayout goes into stripeView and the FrameLayout into rootView,
     * which is why getRoot's case 8 reads stripeView.
     */
    public EditNotificationSettingBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ExtendedFloatingActionButton extendedFloatingActionButton, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, ImageView imageView, TextView textView) {
        this.variant = 8;
        this.stripeView = constraintLayout;
        this.rootView = frameLayout;
        this.actionView = extendedFloatingActionButton;
        this.buttonView = floatingActionButton;
        this.toggleView = floatingActionButton2;
        this.iconView = imageView;
        this.nameView = textView;
    }

    /**
     * Variant 10 has no case of its own in getRoot, so the default branch returns this
     * ConstraintLayout root.
     */
    public EditNotificationSettingBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2) {
        this.variant = 10;
        this.rootView = constraintLayout;
        this.buttonView = materialButton;
        this.iconView = imageView;
        this.toggleView = linearLayout;
        this.stripeView = imageView2;
        this.actionView = imageView3;
        this.nameView = linearLayout2;
    }

    /**
     * Variant 5, used by bind. The name text view lands in buttonView, the input layout in
     * toggleView and the subtitle in nameView, so slot names do not describe the widgets they
     * hold.
     */
    public EditNotificationSettingBinding(MaterialCardView materialCardView, AutoCompleteTextView autoCompleteTextView, ImageView imageView, ImageView imageView2, TextView textView, TextInputLayout textInputLayout, TextView textView2) {
        this.variant = 5;
        this.rootView = materialCardView;
        this.actionView = autoCompleteTextView;
        this.iconView = imageView;
        this.stripeView = imageView2;
        this.buttonView = textView;
        this.toggleView = textInputLayout;
        this.nameView = textView2;
    }

    /**
     * Variant 6: the first image goes to iconView and the last to stripeView, and the four text
     * views fill action, button, toggle and name in order.
     */
    public EditNotificationSettingBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView2) {
        this.variant = 6;
        this.rootView = constraintLayout;
        this.iconView = imageView;
        this.actionView = textView;
        this.buttonView = textView2;
        this.toggleView = textView3;
        this.nameView = textView4;
        this.stripeView = imageView2;
    }

    /**
     * Variant 1 with a ScrollView root: stripeView and buttonView hold the two autocomplete
     * fields, actionView the edit text, toggleView the button and nameView the checkbox.
     */
    public EditNotificationSettingBinding(ScrollView scrollView, MaterialAutoCompleteTextView materialAutoCompleteTextView, TextInputEditText textInputEditText, MaterialAutoCompleteTextView materialAutoCompleteTextView2, ImageView imageView, MaterialButton materialButton, CheckBox checkBox) {
        this.variant = 1;
        this.rootView = scrollView;
        this.stripeView = materialAutoCompleteTextView;
        this.actionView = textInputEditText;
        this.buttonView = materialAutoCompleteTextView2;
        this.iconView = imageView;
        this.toggleView = materialButton;
        this.nameView = checkBox;
    }
}
