/*
 * Pager adapter for the FAB variant of job detail: each page inflates
 * item_candidate_job_detail_fab, is added to the pager, bound to the job at its position and
 * reported to the optional item-instance listener. Its holder adds three FABs and an app bar
 * listener that, as the bar collapses, enlarges the job title, shrinks the company logo and slides
 * logo and company name above the title, hiding the FABs at full collapse. The inflated layout
 * itself is the page key, so isViewFromObject compares by identity.
 */
package ro.cyvivan.app.modules.candidate.job.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.Observer;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.candidate.job.manager.JobListManager;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.components.view.bitmaptransformation.RoundImageTransform;

public class JobFabViewPagerAdapter extends JobViewPagerAdapter implements Observer {

    public JobFabViewPagerAdapter(JobListManager manager, Context context) {
        super(manager, context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(collection.getContext());
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_candidate_job_detail_fab, collection, false);
        // Added to the pager before binding because the returned layout is the page key and the
        // pager expects that view to be in the container.
        collection.addView(layout);

        // The holder is not kept; it stays reachable through the listeners it registers on the
        // page's views.
        new JobFabViewHolder(layout).bindData(getManager().getItem(position));

        if (getOnItemInstanceListener() != null) {
            getOnItemInstanceListener().onItemInstance(layout, position);
        }

        return layout;
    }

    class JobFabViewHolder extends JobViewHolder {

        @BindView(R.id.save_fab)
        FloatingActionButton saveFab;
        @BindView(R.id.remove_fab)
        FloatingActionButton removeFab;
        @BindView(R.id.share_fab)
        FloatingActionButton shareFab;
        @BindView(R.id.job_app_bar)
        AppBarLayout appBar;

        /**
         * Pixels per dp, used to turn the fixed dp offsets below into pixels.
         */
        float dpi = getContext().getResources().getDisplayMetrics().density;

        JobFabViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindData(Job job) {
            super.bindData(job);

            // Moves the logo and company name next to the title and hides the FABs as the app bar collapses
            appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                // Title scale at full collapse (1.25x); minCG below is the logo scale at full
                // collapse (0.44x).
                float maxJN = 1.25f;
                float minCG = 0.44f;
                float margin = 8 * dpi;

                private boolean fabHidden = false;

                // -1 means not yet captured; the source positions are taken on the first offset
                // callback and reused so translations are always measured from the same start.
                float cNameSourceX = -1f;
                float cNameSourceY = -1f;

                // Taken when the listener is created, so each frame scales from the original size
                // instead of compounding the previous frame's size.
                float jobNameTextSize = jobTitle.getTextSize();
                float logoSourceX = -1f;
                float logoSourceY = -1f;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    int maxScroll = appBarLayout.getTotalScrollRange();
                    verticalOffset = Math.abs(verticalOffset);
                    // Collapse fraction from 0 (expanded) to 1 (collapsed). Example: total scroll
                    // range 200 and offset -50 give f = 0.25.
                    float f = (((float) verticalOffset / (float) maxScroll));

                    // Interpolates from 1x to maxJN: at f = 0.25 the factor is 1.25*0.25 + 0.75 =
                    // 1.0625, so a 40px title becomes 42.5px.
                    jobTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, jobNameTextSize * (maxJN * f + (1f - f)));
                    // Lifts the title by up to 24dp, reached at full collapse.
                    jobTitle.setTranslationY((-24 * dpi) * f);

                    logoSourceX = logoSourceX == -1f ? companyLogo.getX() : logoSourceX;
                    logoSourceY = logoSourceY == -1f ? companyLogo.getY() : logoSourceY;

                    float logoTargetX = jobTitle.getX();
                    // Target places the logo's scaled height plus the 8dp margin above the title's
                    // top edge, aligned with the title's left edge.
                    float logoTargetY = jobTitle.getY() - (companyLogo.getHeight() * companyLogo.getScaleY()) - margin;

                    // Same interpolation toward minCG: at f = 0.25 the scale is 0.44*0.25 + 0.75 =
                    // 0.86.
                    companyLogo.setScaleX(minCG * f + (1f - f));
                    companyLogo.setScaleY(minCG * f + (1f - f));

                    companyLogo.setTranslationX((logoTargetX - logoSourceX) * f);
                    companyLogo.setTranslationY((logoTargetY - logoSourceY) * f);

                    cNameSourceX = cNameSourceX == -1f ? companyName.getX() : cNameSourceX;
                    cNameSourceY = cNameSourceY == -1f ? companyName.getY() : cNameSourceY;

                    // Target puts the name 16dp right of the scaled logo, with its text area
                    // (height minus vertical padding) ending 8dp above the title.
                    float cNameTargetX = jobTitle.getX() + (companyLogo.getWidth() * companyLogo.getScaleX()) + 16 * dpi;
                    float cNameTargetY = (jobTitle.getY() - (companyName.getHeight() - (companyName.getPaddingBottom() + companyName.getPaddingTop()))) - margin;

                    companyName.setTranslationX((cNameTargetX - cNameSourceX) * f);
                    companyName.setTranslationY((cNameTargetY - cNameSourceY) * f);

                    // At full collapse all three FABs hide; fabHidden records it so the show
                    // branch runs once on the way back rather than on every frame.
                    if (verticalOffset == maxScroll) {
                        removeFab.hide();
                        shareFab.hide();
                        saveFab.hide();
                        fabHidden = true;
                    } else if (verticalOffset > 0 && fabHidden) {
                        // A FAB is shown again only if enabled, so a disabled button stays hidden
                        // after the bar expands.
                        if (removeFab.isEnabled())
                            removeFab.show();
                        if (shareFab.isEnabled())
                            shareFab.show();
                        if (saveFab.isEnabled())
                            saveFab.show();
                        fabHidden = false;
                    }
                }
            });
        }

        @Override
        protected void bindCompanyLogo() {
            // With a logo URL the image is loaded with rounded corners and tapping it opens
            // company details; otherwise the placeholder is shown and the click listener removed.
            if (!TextUtils.isEmpty(job.getCompany().getLogo())) {
                Glide.with(getContext())
                        .load(job.getCompany().getLogo())
                        .transform(new RoundImageTransform(getContext()))
                        .fitCenter()
                        .into(companyLogo);

                companyLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCompanyDetails(job);
                    }
                });
            } else {
                companyLogo.setImageResource(R.drawable.ic_company_placeholder);
                companyLogo.setOnClickListener(null);
            }
        }

        @Override
        protected void bindCompanyName() {
            super.bindCompanyName();
            // Removes every compound drawable from the name, whatever the base binding set.
            companyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
