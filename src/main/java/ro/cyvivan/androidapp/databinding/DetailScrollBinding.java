package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for a layout with a FrameLayout root that holds many nested include bindings. getRoot
 * always returns rootView, whatever the nested bindings contain.
 */
public final class DetailScrollBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final ImageTextBinding actionBarBinding;
    public final AddButtonBinding bottomBinding;
    public final TextView captionView;
    public final NestedScrollView scrollView;
    public final AddButtonBinding footerBinding;
    public final LinearLayout footerLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView gridRecyclerView;
    public final ConstraintTextBinding headerBinding;
    public final TextView hintView;
    public final ImageTextBinding progressBinding;
    public final LinearLayout contentLayout;
    public final IncludeTitleBinding menuBinding;
    public final TextView labelView;
    public final EditNotificationSettingBinding listBinding;
    public final RecyclerView secondaryRecyclerView;
    public final ItemActivationServiceBinding emptyBinding;
    public final ImageTextBinding tertiaryBinding;
    public final ImageTextBinding toolbarBinding;
    public final TextView titleView;
    public final TextView valueView;
    public final FrameLayout rootView;
    public final SelectionItemBinding statusBinding;
    public final WebView webView;
    public final View divider;
    public final ActivityAboutSalaryEstimateBinding sectionBinding;

    /**
     * Argument order differs from field order and many types repeat, so position alone decides
     * each field. The four ImageTextBindings go to toolbar, actionBar, progress and tertiary, and
     * the two AddButtonBindings go to footer, then bottom. The RecyclerViews go to recyclerView,
     * secondaryRecyclerView, then gridRecyclerView (the one after the IncludeTitleBinding). The
     * trailing TextViews fill label, value, hint and caption in that order.
     */
    public DetailScrollBinding(FrameLayout frameLayout, ConstraintTextBinding constraintTextBinding, LinearLayout linearLayout, View view, ImageTextBinding imageTextBinding, AddButtonBinding addButtonBinding, TextView textView, SelectionItemBinding selectionItemBinding, ActivityAboutSalaryEstimateBinding activityAboutSalaryEstimateBinding, ImageTextBinding imageTextBinding2, ItemActivationServiceBinding itemActivationServiceBinding, EditNotificationSettingBinding editNotificationSettingBinding, AddButtonBinding addButtonBinding2, WebView webView, ImageTextBinding imageTextBinding3, MaterialButton materialButton, RecyclerView recyclerView, RecyclerView recyclerView2, ImageTextBinding imageTextBinding4, NestedScrollView nestedScrollView, IncludeTitleBinding includeTitleBinding, RecyclerView recyclerView3, LinearLayout linearLayout2, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = frameLayout;
        this.headerBinding = constraintTextBinding;
        this.contentLayout = linearLayout;
        this.divider = view;
        this.toolbarBinding = imageTextBinding;
        this.footerBinding = addButtonBinding;
        this.titleView = textView;
        this.statusBinding = selectionItemBinding;
        this.sectionBinding = activityAboutSalaryEstimateBinding;
        this.actionBarBinding = imageTextBinding2;
        this.emptyBinding = itemActivationServiceBinding;
        this.listBinding = editNotificationSettingBinding;
        this.bottomBinding = addButtonBinding2;
        this.webView = webView;
        this.progressBinding = imageTextBinding3;
        this.actionButton = materialButton;
        this.recyclerView = recyclerView;
        this.secondaryRecyclerView = recyclerView2;
        this.tertiaryBinding = imageTextBinding4;
        this.scrollView = nestedScrollView;
        this.menuBinding = includeTitleBinding;
        this.gridRecyclerView = recyclerView3;
        this.footerLayout = linearLayout2;
        this.labelView = textView2;
        this.valueView = textView3;
        this.hintView = textView4;
        this.captionView = textView5;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
