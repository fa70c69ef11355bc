/*
 * Shows one job per page of a swipeable pager, reading jobs from a list manager it observes so
 * that any change in the list rebuilds the pages. For each page, instantiateItem inflates the
 * detail layout, adds it to the container, binds the job through the inner holder, and then
 * informs an optional listener; destroyItem removes the view and informs the listener again. The
 * holder fills every section, hides sections whose data is empty, and wires taps to open the
 * company profile, a full-screen image or a video player. The jobInfoEnabled flag decides whether
 * posting info is shown, and it is read only when a page is bound.
 */
package ro.cyvivan.app.modules.candidate.job.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.util.string.StringUtil;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.modules.candidate.job.manager.JobListManager;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.app.modules.common.media.FullScreenImageActivity;
import ro.cyvivan.app.modules.common.media.ViewUploadedVideoActivity;
import ro.cyvivan.app.modules.common.media.ViewYouTubeVideoActivity;
import ro.cyvivan.app.modules.common.util.Utils;
import ro.cyvivan.app.modules.company.profile.CompanyProfileViewModeActivity;

/**
 * Implementing Observer lets the manager push its change notifications straight into
 * notifyDataSetChanged.
 */
public class JobViewPagerAdapter extends PagerAdapter implements Observer{
    private final JobListManager manager;
    private final Context context;
    private OnItemInstanceListener onItemInstanceListener;
    /**
     * Read by bindTimestamp and bindJobApplications during binding, so changing it only affects
     * pages bound afterwards.
     */
    private boolean jobInfoEnabled;

    public Context getContext() {
        return context;
    }

    public JobViewPagerAdapter(JobListManager manager, Context context) {
        this.manager = manager;
        this.context = context;
        // From here on the manager keeps a reference to this adapter and calls update on every
        // notification.
        manager.addObserver(this);
    }

    @Override
    public int getCount() {
        // PagerAdapter expects notifyDataSetChanged whenever this value changes, and update
        // supplies that call when the manager notifies.
        return manager.getItemCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the inflated layout itself, so an
        // identity check is enough to match a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The view is inflated with attachToRoot false and then added explicitly, so the returned
        // object is the page root rather than the container.
        ViewGroup layout = (ViewGroup)LayoutInflater.from(collection.getContext())
                .inflate(R.layout.item_candidate_job_detail, collection, false);
        collection.addView(layout);
        // The holder is not stored anywhere; it stays reachable only through the click listeners
        // that its bind methods attach to the page's views.
        new JobViewHolder(layout).bindData(manager.getItem(position));
        if(onItemInstanceListener != null){
            // The listener is called after binding, so it sees views that are already filled for
            // this position.
            onItemInstanceListener.onItemInstance(layout, position);
        }
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // view is the layout that instantiateItem returned for this position.
        collection.removeView((View) view);
        if(onItemInstanceListener != null){
            onItemInstanceListener.onItemDestroyed(view, position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return manager.getItem(position).getName();
    }

    // Forces every page to be recreated when the data set changes.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void update(Observable observable, Object data) {
        // The observable and data arguments are ignored; every notification rebuilds all pages
        // through getItemPosition.
        notifyDataSetChanged();
    }

    /**
     * Opens the profile of the job's company in view mode, keyed by the company id; it is
     * triggered by taps on the logo and on the name. The intent is built with this adapter's
     * context but started through the manager's context.
     */
    void showCompanyDetails(Job job){
        Intent intent = new Intent(context, CompanyProfileViewModeActivity.class);
        intent.putExtra("EXTRA_OTHER_COMPANY", true);
        intent.putExtra("EXTRA_COMPANY_ID", job.getCompany().getId());
        manager.getContext().startActivity(intent);
    }

    public OnItemInstanceListener getOnItemInstanceListener() {
        return onItemInstanceListener;
    }

    /**
     * Returns this so setters can be chained, and should be set before pages are instantiated,
     * because instantiateItem reads it only at that point.
     */
    public JobViewPagerAdapter setOnItemInstanceListener(OnItemInstanceListener onItemInstanceListener) {
        this.onItemInstanceListener = onItemInstanceListener;
        return this;
    }

    public JobListManager getManager() {
        return manager;
    }

    public boolean isJobInfoEnabled() {
        return jobInfoEnabled;
    }

    /**
     * Returns this for chaining; pages that are already bound keep their old info visibility until
     * they are rebuilt.
     */
    public JobViewPagerAdapter setJobInfoEnabled(boolean jobInfoEnabled) {
        this.jobInfoEnabled = jobInfoEnabled;
        return this;
    }

    /**
     * Created once per page, it fills the annotated fields and keeps the bound job so its click
     * listeners can read it later.
     */
    class JobViewHolder{
        View itemView;
        Job job;
        @BindView(R.id.job_title)
        TextView jobTitle;
        @BindView(R.id.company_logo)
        ImageView companyLogo;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.job_timestamp)
        TextView jobTimestamp;
        @BindView(R.id.job_applied_nr)
        TextView jobAppliedNr;
        @BindView(R.id.career_level_layout)
        LinearLayout careerLevelLayout;
        @BindView(R.id.career_level_title)
        TextView careerLevelTitle;
        @BindView(R.id.career_level_text)
        TextView careerLevelText;
        @BindView(R.id.languages_layout)
        LinearLayout languagesLayout;
        @BindView(R.id.languages_title)
        TextView languagesTitle;
        @BindView(R.id.languages_text)
        TextView languagesText;
        @BindView(R.id.locations_layout)
        LinearLayout locationsLayout;
        @BindView(R.id.locations_title)
        TextView locationsTitle;
        @BindView(R.id.locations_text)
        TextView locationsText;
        @BindView(R.id.locations_more)
        TextView locationsMore;
        @BindView(R.id.description_text)
        TextView descriptionText;
        @BindView(R.id.description_image)
        ImageView descriptionImage;
        @BindView(R.id.description_video_thumbnail_layout)
        FrameLayout descriptionVideoThumbnailLayout;
        @BindView(R.id.description_video_thumbnail)
        ImageView descriptionVideoThumbnail;


        JobViewHolder(View itemView) {
            // Fills the annotated view fields from itemView; this must happen before any bind
            // method runs.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        void bindData(final Job item) {
            // Assigned first because every bind method below reads job rather than taking a
            // parameter.
            job = item;

            bindJobTitle();

            bindCompanyLogo();

            bindCompanyName();

            bindTimestamp();

            bindJobApplications();

            bindCareerLevels();

            bindLanguages();

            bindLocations();

            bindDescription();
        }

        protected void bindJobTitle() {
            jobTitle.setText(job.getName());
        }

        protected void bindCompanyLogo() {
            // A non-empty logo URL is loaded with Glide and made tappable; otherwise the
            // placeholder is shown and any previous tap listener is removed.
            if (!TextUtils.isEmpty(job.getCompany().getLogo())) {
                Glide.with(context).load(job.getCompany().getLogo()).fitCenter().into(companyLogo);
                companyLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCompanyDetails(job);
                    }
                });
            }else{
                companyLogo.setImageResource(R.drawable.ic_company_placeholder);
                companyLogo.setOnClickListener(null);
            }
        }

        protected void bindCompanyName() {
            if (!TextUtils.isEmpty(job.getCompany().getName())) {
                companyName.setVisibility(View.VISIBLE);
                // For a confidential company the right arrow drawable is dropped, but the tap
                // listener below is attached in both cases.
                if(job.getCompany().isConfidential()){
                    companyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }else{
                    companyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_grey600_24dp, 0);
                }
                companyName.setText(job.getCompany().getName());
                companyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCompanyDetails(job);
                    }
                });
            }else{
                companyName.setVisibility(View.GONE);
            }
        }

        protected void bindTimestamp() {
            // A previous application takes precedence: an applicant with an empty application date
            // sees no timestamp, even when job info is enabled. With a date it shows as "<label>:
            // <date>".
            if(job.getUserContext().isAppliedBefore()){
                if(!TextUtils.isEmpty(job.getUserContext().getApplicationDate())){
                    jobTimestamp.setText(String.format("%s: %s", getContext().getString(R.string.jobs_application_date), job.getUserContext().getApplicationDate()));
                    jobTimestamp.setVisibility(View.VISIBLE);
                }else{
                    jobTimestamp.setVisibility(View.GONE);
                }
            }else if (isJobInfoEnabled()){
                if(!TextUtils.isEmpty(job.getInfo().getTimestamp())){
                    jobTimestamp.setText(job.getInfo().getTimestamp());
                    jobTimestamp.setVisibility(View.VISIBLE);
                }else{
                    jobTimestamp.setVisibility(View.GONE);
                }
            }else{
                jobTimestamp.setVisibility(View.GONE);
            }

        }

        protected void bindJobApplications() {
            // The applicant count needs both the adapter flag and a non-empty value, and it is
            // hidden otherwise.
            if (isJobInfoEnabled() && !TextUtils.isEmpty(job.getInfo().getApplied())) {
                jobAppliedNr.setText(job.getInfo().getApplied());
                jobAppliedNr.setVisibility(View.VISIBLE);
            }else{
                jobAppliedNr.setVisibility(View.GONE);
            }
        }

        protected void bindCareerLevels() {
            // The whole career-level block, title included, is hidden when the text is empty.
            if (!TextUtils.isEmpty(job.getInfo().getCareerLevel())) {
                careerLevelLayout.setVisibility(View.VISIBLE);
                careerLevelTitle.setText(getContext().getString(R.string.jobs_careerlevel));
                careerLevelText.setText(job.getInfo().getCareerLevel());
            }else{
                careerLevelLayout.setVisibility(View.GONE);
            }
        }

        protected void bindLanguages() {
            if (!TextUtils.isEmpty(job.getInfo().getLanguages())) {
                languagesLayout.setVisibility(View.VISIBLE);
                languagesTitle.setText(getContext().getString(R.string.jobs_spoken_languages));
                languagesText.setText(job.getInfo().getLanguages());
            }else{
                languagesLayout.setVisibility(View.GONE);
            }
        }

        protected void bindLocations() {
            final String locations = job.getInfo().getLocations();
            if (!TextUtils.isEmpty(locations)) {
                locationsLayout.setVisibility(View.VISIBLE);
                locationsTitle.setText(getContext().getString(R.string.job_city));
                locationsMore.setText(getContext().getString(R.string.read_more));
                // Locations are separated by ';'. When countMatches reports more than one
                // separator, only the first two entries are shown; for example "A;B;C" shows A and
                // B, and tapping read more shows A, B and C. "A;B" takes the else branch and shows
                // both entries without the button.
                int occurences = StringUtil.countMatches(locations, ";");
                if(occurences > 1){
                    String[] locationsArr = locations.split(";");
                    // Each entry is separated by two HTML line breaks, which renders as a blank
                    // line between them.
                    locationsText.setText(Html.fromHtml(locationsArr[0] + "<br><br>" + locationsArr[1]));
                    locationsMore.setVisibility(View.VISIBLE);
                    locationsMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The expansion replaces every separator and then hides the button, so
                            // the full list cannot be collapsed again.
                            locationsText.setText(Html.fromHtml(locations.replaceAll(";", "<br><br>")));
                            locationsMore.setVisibility(View.GONE);
                        }
                    });
                }else{
                    locationsMore.setVisibility(View.GONE);
                    // With zero or one separator the full text is shown directly and read more
                    // stays hidden.
                    locationsText.setText(Html.fromHtml(locations.replaceAll(";", "<br><br>")));
                }
            }else{
                locationsLayout.setVisibility(View.GONE);
            }
        }


        protected void bindDescription() {
            if (!TextUtils.isEmpty(job.getDescription().getText())) {
                descriptionText.setVisibility(View.VISIBLE);
                // The description is parsed as HTML, so markup in the text is rendered rather than
                // shown literally.
                descriptionText.setText(Html.fromHtml(job.getDescription().getText()));
            }else{
                descriptionText.setVisibility(View.GONE);
            }

            // The image is loaded with a cross-fade, and a tap opens it in the full-screen viewer
            // as a one-item gallery starting at index 0.
            if(job.hasDescriptionImage()){
                Glide.with(context).load(job.getDescription().getFileName()).transition(DrawableTransitionOptions.withCrossFade()).into(descriptionImage);
                descriptionImage.setVisibility(View.VISIBLE);
                descriptionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<StaticObject> singleImageGallery = new ArrayList<>();
                        // Wraps the single file name in a list because the viewer takes a gallery
                        // list and a position.
                        singleImageGallery.add(new StaticObject("1", job.getDescription().getFileName(), ""));
                        Intent i = new Intent(context, FullScreenImageActivity.class);
                        i.putParcelableArrayListExtra("EXTRA_GALLERY_IMAGES", singleImageGallery);
                        i.putExtra("EXTRA_POSITION", 0);
                        context.startActivity(i);
                    }
                });
            }else{
                descriptionImage.setVisibility(View.GONE);
            }

            // Without a video there is no else branch, so the thumbnail layout keeps the
            // visibility it has in the freshly inflated layout.
            if(job.hasDescriptionVideo()){
                Glide.with(context).load(job.getDescription().getVideoThumbnail()).into(descriptionVideoThumbnail);
                descriptionVideoThumbnailLayout.setVisibility(View.VISIBLE);
                descriptionVideoThumbnailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An uploaded video plays from its URL. Otherwise a player opens only for
                        // a YouTube source when the YouTube app is installed; in every other case
                        // the tap does nothing.
                        if(job.getDescription().isUploaded()){
                            Intent intent = new Intent(context, ViewUploadedVideoActivity.class);
                            intent.putExtra("EXTRA_VIDEO_URL", job.getDescription().getFileName());
                            context.startActivity(intent);
                        }else{
                            if(job.getDescription().getVideoSource().equals("youtube") && Utils.isYouTubeAppInstalled(context)){
                                Intent intent = new Intent(context, ViewYouTubeVideoActivity.class);
                                intent.putExtra("EXTRA_VIDEO_ID", job.getDescription().getVideoId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Both callbacks receive the page's root layout as object together with its pager position.
     */
    public interface OnItemInstanceListener{
        void onItemInstance(Object object, int position);
        void onItemDestroyed(Object object, int position);
    }
}
