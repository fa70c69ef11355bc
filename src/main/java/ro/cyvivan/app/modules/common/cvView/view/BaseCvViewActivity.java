package ro.cyvivan.app.modules.common.cvView.view;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.androidapp.databinding.ActivityCvViewBinding;
import ro.cyvivan.app.entity.PrivateInformation;
import ro.cyvivan.app.entity.company.ResumeData;
import ro.cyvivan.app.entity.openapi.InterviewVideoItem;
import ro.cyvivan.app.modules.BaseNavActivity;
import ro.cyvivan.app.modules.common.bia.adapter.ResumeListAdapter;
import ro.cyvivan.app.modules.candidate.editCv.adapter.EducationAdapter;
import ro.cyvivan.app.modules.candidate.editCv.adapter.ExperienceAdapter;
import ro.cyvivan.app.modules.company.cvView.adapter.MiniInterviewAdapter;
import ro.cyvivan.app.modules.common.cvView.viewmodel.CvViewViewModel;
import ro.cyvivan.components.network.api.JobsApiClient;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiResponse;
import ro.cyvivan.components.network.downloadManager.FileDownloader;

/**
 * Base of the CV screens (the employer's view of a candidate, the candidate's own CV), written from
 * the helpers it hosts (common/cvView/view) and its two subclasses: the tabs of the CV's cards
 * (CvViewTabListener, showTab), the launchers whose answers CvActivityResultCallback handles, the
 * attachment download, the links, the loading state and the errors. The subclass names its view
 * model (getViewModel) and fills the screen in initViews.
 */
public abstract class BaseCvViewActivity extends BaseNavActivity {
    public ActivityCvViewBinding binding;

    /** The id of the selected tab: 0 profile, 1 experience, 2 skills and preferences, 3 administration, 4 similar. */
    public int selectedTab;

    /** The CV's lists, made by CvViewDataHandler once and kept across loads (the mini interview anew each load). */
    public ExperienceAdapter experienceListAdapter;
    public EducationAdapter educationListAdapter;
    public MiniInterviewAdapter miniInterviewListAdapter;
    /** The similar profiles (tab 4): a card's action or shortlist star goes through the CV actions. */
    public ResumeListAdapter similarUsersAdapter;

    /** The CV actions on a similar profile; CvActivityResultCallback 0 takes their answer. */
    public ActivityResultLauncher<Intent> cvActionsLauncher;

    public final Lazy<FileDownloader> downloadManager = LazyKt.lazy(() ->
            new FileDownloader((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE), JobsApiClient.instance));

    public abstract CvViewViewModel getViewModel();

    /** The subclass's injection (CvViewInjectingActivity); the Hilt callbacks run it once the activity has a context. */
    public void injectMembers() {
    }

    @Override
    public void inject() {
        injectMembers();
    }

    @Override
    public int getToolbarMode() {
        return R.layout.toolbar;
    }

    @Override
    public boolean isBottomNavEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCvViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.getTabLayout().addOnTabSelectedListener(new CvViewTabListener(this));
        initViews();
    }

    /** Sets up the screen; the subclass adds its own parts after calling this. */
    public void initViews() {
        CvViewViewModel viewModel = getViewModel();
        Intent intent = getIntent();
        if (intent.getStringExtra("user_slug") != null) viewModel.setUserSlug(intent.getStringExtra("user_slug"));
        if (intent.getStringExtra("job_slug") != null) viewModel.setJobSlug(intent.getStringExtra("job_slug"));
        if (intent.getStringExtra("R_ID") != null) viewModel.setRId(intent.getStringExtra("R_ID"));
        cvActionsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResultCallback) new CvActivityResultCallback(this, 0));
        similarUsersAdapter = new ResumeListAdapter();
        similarUsersAdapter.setOnResumeAction(new CvViewActionHandler(this, 0));
        // The star asks for the shortlist, or for its undo when the profile is shortlisted.
        similarUsersAdapter.setOnShortlistClick((resume, shortlisted) -> {
            new CvViewActionHandler(this, 0).invoke(resume, shortlisted ? "shortlist_undo" : "shortlist");
            return Unit.INSTANCE;
        });
        binding.getSimilarUsersSection().getApplicationsList().setAdapter(similarUsersAdapter);
        // The similar tab (0), the résumé (1) and the similar profiles (2).
        for (int mode = 0; mode <= 2; mode++) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new CvViewFlowCollector(this, mode));
        }
    }

    /** The header of the CV: its owner's name, where and who they are, and the contact data the viewer may see. */
    public void bindResume(ResumeData resume) {
        PrivateInformation info = resume.getPrivateInformation();
        String name = info != null ? info.getName() : null;
        binding.getName().setText(name != null ? name : "");
        binding.getHeadline().setText(joined(resume.getLocation(), resume.getAge(), resume.getGender()));
        binding.getContact().setText(info != null ? joined(info.getPhone(), info.getEmail()) : "");
        setTitle(name != null && !name.isEmpty() ? name : getString(R.string.title_employer_cv_view));
    }

    private static String joined(String... parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (out.length() > 0) out.append(" · ");
            out.append(part);
        }
        return out.toString();
    }

    /** Runs once the CV is shown to a signed-in user; the employer's screen loads its job and operations. */
    public void onCvLoaded() {
    }

    /** Shows the card of the given tab id and hides the others; the similar profiles come with tab 4. */
    public static void showTab(BaseCvViewActivity activity, int tab) {
        ActivityCvViewBinding b = activity.binding;
        b.getInformationCard().setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        b.getBackgroundCard().setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        b.getSkillsCard().setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        b.getAdministrationCard().setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
        b.getSimilarUsersSection().getRoot().setVisibility(tab == 4 ? View.VISIBLE : View.GONE);
    }

    /** The CV's interview videos: those of the job application first, then the general ones. */
    public static ArrayList<InterviewVideoItem> getInterviewVideos(ResumeData resume) {
        ArrayList<InterviewVideoItem> videos = new ArrayList<>();
        if (resume == null) return videos;
        if (resume.getJobInterviewVideos() != null) videos.addAll(resume.getJobInterviewVideos());
        if (resume.getInterviewVideos() != null) videos.addAll(resume.getInterviewVideos());
        return videos;
    }

    /** A list inside the scroll reports whether it has settled (idle); the bottom actions show only then. */
    public void updateScrollState(RecyclerView recyclerView, boolean idle) {
        binding.getEditNotification().getRoot().setAlpha(idle ? 1f : 0.5f);
    }

    public void openUrl(String url) {
        if (url == null || url.isEmpty()) return;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void setLoading(boolean loading) {
        showProgress(loading);
    }

    /** An error answer: the server's first message, or the generic one. */
    public void showError(ApiResponse<?> response) {
        String message = null;
        if (response instanceof ApiErrorResult && response.error != null) message = response.error.getFirstErrorMessage();
        if (message == null || message.isEmpty()) {
            showGenericError();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }
}
