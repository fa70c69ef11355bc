/*
 * Wraps the views of the detail_scroll layout in one binding. inflate creates the layout without
 * attaching it, looks up each view by ID and groups related views into smaller shared bindings
 * (header, rows, cards, action groups, loading area), which it passes to the long constructor.
 * Views the constructor has no parameter for are then assigned to six mutable public fields. The
 * row helper builds the repeated icon-and-text rows. Callers read the fields directly, and getRoot
 * gives the FrameLayout to hand to the parent.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import ro.cyvivan.androidapp.R;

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
     * Arguments are stored by position, and their types do not always tell fields apart. The four
     * ImageTextBinding arguments go to toolbarBinding, actionBarBinding, progressBinding and
     * tertiaryBinding in that order. The five TextViews go to titleView, labelView, valueView,
     * hintView and captionView. Swapping two same-typed arguments at a call site still compiles
     * but puts each widget in the wrong field.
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

    // The job page's views that the merged fields above do not hold (JobDetailViewHolder).
    public TextView salaryEstimateView;
    public TextView similarJobsMore;
    public TextView tvJobApplications;
    public TextView jobViewsTextView;
    public TextView extraStatusView;
    public TextView actionLinkView;

    /** The job page (layout detail_scroll) of JobDetailPagerAdapter, not attached to parent. */
    public static DetailScrollBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so the caller adds the page itself, while passing parent still
        // lets the root's XML layout params resolve against it. The cast requires the layout's
        // root to be a FrameLayout, otherwise it throws ClassCastException.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.detail_scroll, parent, false);
        // loading and status are looked up first because their children are then searched only
        // inside them rather than in the whole page. If either ID is missing, the nested
        // findViewById call below throws NullPointerException.
        View loading = root.findViewById(R.id.loading_layout);
        LinearLayout status = root.findViewById(R.id.stats_layout);
        // No view found here is checked for null, so an absent ID leaves a null field or a null
        // inside a nested binding instead of failing at once. Each generic findViewById result is
        // cast to the parameter type it is passed as, so a view of the wrong type throws
        // ClassCastException.
        DetailScrollBinding binding = new DetailScrollBinding(root,
                new ConstraintTextBinding((ConstraintLayout) root.findViewById(R.id.applied_layout), root.findViewById(R.id.tv_applied_at), root.findViewById(R.id.tv_viewed_at), 0),
                root.findViewById(R.id.benefits_layout), root.findViewById(R.id.divider),
                row(root, R.id.career_row, R.id.iv_career, R.id.tv_career),
                new AddButtonBinding((ViewGroup) root.findViewById(R.id.company_card), (View) root.findViewById(R.id.iv_company_logo), (View) root.findViewById(R.id.tv_company_name), (View) root.findViewById(R.id.rb_company_rating), 2),
                root.findViewById(R.id.tv_stat_new),
                new SelectionItemBinding(status, status.findViewById(R.id.tv_stat_viewed), 0),
                new ActivityAboutSalaryEstimateBinding((ViewGroup) root.findViewById(R.id.evaluation_card), (View) root.findViewById(R.id.tv_see_in_details), (TextView) root.findViewById(R.id.tv_evaluation_score),
                        (TextView) root.findViewById(R.id.tv_evaluation_position), (TextView) root.findViewById(R.id.tv_evaluation_summary), (View) root.findViewById(R.id.iv_evaluation_status), 1),
                row(root, R.id.locations_row, R.id.iv_locations, R.id.tv_locations),
                new ItemActivationServiceBinding((LinearLayout) root.findViewById(R.id.evaluate_card), root.findViewById(R.id.iv_evaluate), root.findViewById(R.id.iv_evaluate),
                        root.findViewById(R.id.tv_evaluate_hint), root.findViewById(R.id.btn_evaluate), root.findViewById(R.id.tv_evaluate_hint), root.findViewById(R.id.tv_evaluate_hint), root.findViewById(R.id.tv_evaluate_hint)),
                new EditNotificationSettingBinding((ViewGroup) root.findViewById(R.id.job_actions), root.findViewById(R.id.save_layout), root.findViewById(R.id.iv_interview_text), root.findViewById(R.id.iv_save),
                        root.findViewById(R.id.btn_apply), root.findViewById(R.id.iv_interview_questions), root.findViewById(R.id.iv_interview_audio), 2),
                new AddButtonBinding((ViewGroup) root.findViewById(R.id.owner_actions), (View) root.findViewById(R.id.tv_owner_options), (View) root.findViewById(R.id.tv_owner_suspend), (View) root.findViewById(R.id.tv_owner_activate), 2),
                root.findViewById(R.id.wv_description),
                row(root, R.id.details_row, R.id.iv_details, R.id.tv_details),
                root.findViewById(R.id.btn_reevaluate), root.findViewById(R.id.rv_benefits), root.findViewById(R.id.rv_language_list),
                row(root, R.id.salary_row, R.id.iv_salary, R.id.tv_salary),
                root.findViewById(R.id.scroll_view),
                new IncludeTitleBinding(loading, loading.findViewById(R.id.shimmer_container)),
                root.findViewById(R.id.rv_similar_jobs), root.findViewById(R.id.similar_jobs_layout),
                root.findViewById(R.id.tv_job_title), root.findViewById(R.id.tv_stat_hired), root.findViewById(R.id.tv_stat_shortlisted), root.findViewById(R.id.tv_stat_rejected));
        // Set after construction because the constructor has no parameters for these views. Each
        // field is null if its ID is absent from the layout.
        binding.salaryEstimateView = root.findViewById(R.id.tv_salary_estimate);
        binding.similarJobsMore = root.findViewById(R.id.tv_similar_jobs_more);
        binding.tvJobApplications = root.findViewById(R.id.tv_job_applications);
        binding.jobViewsTextView = root.findViewById(R.id.tv_job_views);
        binding.extraStatusView = root.findViewById(R.id.tv_stat_candidates);
        binding.actionLinkView = root.findViewById(R.id.tv_stat_all);
        return binding;
    }

    /** An icon-and-text row. */
    private static ImageTextBinding row(View root, int rowId, int iconId, int textId) {
        return new ImageTextBinding((ViewGroup) root.findViewById(rowId), root.findViewById(iconId), root.findViewById(textId), 1);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
