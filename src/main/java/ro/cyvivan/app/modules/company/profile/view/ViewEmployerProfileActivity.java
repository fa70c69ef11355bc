package ro.cyvivan.app.modules.company.profile.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.androidapp.databinding.ActivityViewEmployerProfileBinding;
import ro.cyvivan.app.components.extensions.ViewExtensionsKt;
import ro.cyvivan.app.entity.JobData;
import ro.cyvivan.app.entity.openapi.ActivationLocation;
import ro.cyvivan.app.entity.openapi.Activations;
import ro.cyvivan.app.modules.BaseNavActivity;
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity;
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity;
import ro.cyvivan.app.modules.candidate.jobList.adapter.JobDataListAdapter;
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper;
import ro.cyvivan.app.modules.common.bia.adapter.ResumeListAdapter;
import ro.cyvivan.app.modules.company.profile.adapter.GeneralDataAdapter;
import ro.cyvivan.app.modules.company.profile.adapter.MiniGalleryAdapter;
import ro.cyvivan.app.modules.company.profile.adapter.SimilarProfileAdapter;
import ro.cyvivan.app.modules.company.profile.viewmodel.JobsViewModel;

/**
 * A workplace's public page, begun with its "slug" by the job detail, the stories, the
 * notifications, the deep links and the sign-in (which adds the "trigger_action" a guest began:
 * "follow" is then done once the page loads). Candidates and companies both see it: the logo,
 * name, location, rating and web page, the follow button, the gallery and description, the
 * benefits, the open jobs (with their card actions), the alumni and the similar workplaces, each
 * list paged by its "show more" button; a map of the places of its activations (each marker's
 * jobs in an ActionDialog), or of its own location. The observers and clicks are ProfileActionCallback's
 * actions; the job and CV actions come back through ViewEmployerProfileResultHandler.
 *
 * A company claims an unclaimed page (the claim dialog, CheckoutBottomSheet's claim mode).
 * Written from its callers (the first commit has no file for it).
 */
public class ViewEmployerProfileActivity extends BaseNavActivity implements EmployerProfileCallbacks, OnMapReadyCallback {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final Lazy<JobsViewModel> viewModelLazy = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(JobsViewModel.class),
            (Function0<ViewModelStore>) new ViewEmployerProfileStoreProvider(this, 0),
            (Function0<ViewModelProvider.Factory>) new ViewEmployerProfileFactoryGetter(this),
            (Function0<CreationExtras>) new ViewEmployerProfileStoreProvider(this, 1));

    /** The job cards' sign-in gate and actions helper. */
    public final Lazy<Object> jobActionHelper = LazyKt.lazy(new ViewEmployerProfileLazyProvider(this, 0));
    public final Lazy<Object> authRedirector = LazyKt.lazy(new ViewEmployerProfileLazyProvider(this, 2));
    /** The follow and claim sign-in gate (company/profile AuthHelper). */
    public final Lazy<Object> employerAuthHelper = LazyKt.lazy(new ViewEmployerProfileLazyProvider(this, 4));

    private ActivityViewEmployerProfileBinding binding;

    public final MiniGalleryAdapter miniGalleryAdapter = new MiniGalleryAdapter();
    public final GeneralDataAdapter benefitListAdapter = new GeneralDataAdapter();
    public final ResumeListAdapter resumeDataListAdapter = new ResumeListAdapter();
    public final SimilarProfileAdapter similarProfileListAdapter = new SimilarProfileAdapter();
    public JobDataListAdapter jobListAdapter;

    /** The map, once ready; what the page loads before that waits in the pending fields. */
    public GoogleMap googleMap;
    public List<Activations> pendingActivations;
    public LatLng pendingLocation;

    public ActivityResultLauncher<Intent> cvActionsLauncher;
    public ActivityResultLauncher<Intent> jobActionLauncher;

    public ActivityViewEmployerProfileBinding getBinding() {
        return binding;
    }

    public JobsViewModel getViewModel() {
        return viewModelLazy.getValue();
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
        binding = ActivityViewEmployerProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.title_employer_profile);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        JobsViewModel viewModel = getViewModel();
        String slug = getIntent().getStringExtra("slug");
        viewModel.employerId = slug == null ? "" : slug;
        String trigger = getIntent().getStringExtra("trigger_action");
        if (trigger != null && savedInstanceState == null) viewModel.filterText = trigger;

        cvActionsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ViewEmployerProfileResultHandler(0, this));
        jobActionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ViewEmployerProfileResultHandler(1, this));

        jobListAdapter = new JobDataListAdapter((JobActionHelper) jobActionHelper.getValue(), true);
        jobListAdapter.setItemClickListener(new ProfileActionCallback(this, 11));
        jobListAdapter.setItemBindListener(new ViewEmployerProfileActionHandler(1, this));
        resumeDataListAdapter.setOnResumeClick(new ProfileActionCallback(this, 10));
        resumeDataListAdapter.setOnResumeAction(new ViewEmployerProfileActionHandler(0, this));
        similarProfileListAdapter.setOnProfileClick(new ProfileActionCallback(this, 12));

        ProfileActionCallback galleryImage = new ProfileActionCallback(this, 9);
        miniGalleryAdapter.setItemClickListener(item -> { galleryImage.invoke(item); return Unit.INSTANCE; });
        binding.miniGallery.setAdapter(miniGalleryAdapter);
        binding.rvBenefits.setAdapter(benefitListAdapter);
        binding.rvJobs.setAdapter(jobListAdapter);
        binding.rvAlumni.setAdapter(resumeDataListAdapter);
        binding.rvSimilarProfiles.setAdapter(similarProfileListAdapter);

        observe(viewModel);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        ViewExtensionsKt.setSafeOnClickListener(binding.followEmployer, new ProfileActionCallback(this, 8));
        ViewExtensionsKt.setSafeOnClickListener(binding.claimProfile, new ProfileActionCallback(this, 15));
        ViewExtensionsKt.setSafeOnClickListener(binding.loadMoreActivations, new ProfileActionCallback(this, 16));
        ViewExtensionsKt.setSafeOnClickListener(binding.loadMoreAlumni, new ProfileActionCallback(this, 17));
        ViewExtensionsKt.setSafeOnClickListener(binding.loadMoreSimilarProfiles, new ProfileActionCallback(this, 18));

        // The view model outlives a configuration change with its lists; only a new one loads.
        if (viewModel.jobDetailsData.getValue() == null) {
            new ViewEmployerProfileLazyProvider(this, 1).invoke();
            viewModel.loadCompanies();
        }
    }

    private void observe(JobsViewModel viewModel) {
        ProfileActionCallback gallery = new ProfileActionCallback(this, 0);
        ProfileActionCallback benefits = new ProfileActionCallback(this, 1);
        ProfileActionCallback alumni = new ProfileActionCallback(this, 2);
        ProfileActionCallback jobs = new ProfileActionCallback(this, 3);
        ProfileActionCallback similar = new ProfileActionCallback(this, 4);
        ProfileActionCallback follower = new ProfileActionCallback(this, 5);
        ProfileActionCallback followResult = new ProfileActionCallback(this, 7);
        ProfileActionCallback profile = new ProfileActionCallback(this, 14);
        viewModel.statusData.observe(this, gallery::invoke);
        viewModel.resultsData.observe(this, benefits::invoke);
        viewModel.applicantsData.observe(this, alumni::invoke);
        viewModel.jobsData.observe(this, jobs::invoke);
        viewModel.companiesData.observe(this, similar::invoke);
        viewModel.favouriteState.observe(this, follower::invoke);
        viewModel.trackingState.observe(this, new ProfileActionCallback(this, 6)::invoke);
        viewModel.actionResultData.observe(this, followResult::invoke);
        viewModel.jobDetailsData.observe(this, profile::invoke);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        map.setOnMarkerClickListener(this::onMarkerClick);
        if (pendingActivations != null) {
            showActivationsOnMap(pendingActivations);
        } else if (pendingLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(pendingLocation, 10f));
        }
        pendingActivations = null;
        pendingLocation = null;
    }

    /** A marker for each place of the activations (those at one place share it), all in view. */
    public void showActivationsOnMap(List<Activations> activations) {
        Map<LatLng, List<Activations>> places = new LinkedHashMap<>();
        for (Activations activation : activations) {
            if (activation.getLatitude() == null || activation.getLongitude() == null) continue;
            LatLng position = new LatLng(activation.getLatitude(), activation.getLongitude());
            places.computeIfAbsent(position, key -> new ArrayList<>()).add(activation);
        }
        if (places.isEmpty()) return;
        googleMap.clear();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (Map.Entry<LatLng, List<Activations>> place : places.entrySet()) {
            List<ActivationLocation> locations = place.getValue().get(0).getLocations();
            String name = locations == null || locations.isEmpty() ? null : locations.get(0).getName();
            Marker marker = googleMap.addMarker(new MarkerOptions().position(place.getKey()).title(name));
            if (marker != null) marker.setTag(place.getValue());
            bounds.include(place.getKey());
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDimensionPixelSize(R.dimen.employer_profile_map_height);
        googleMap.moveCamera(places.size() == 1
                ? CameraUpdateFactory.newLatLngZoom(places.keySet().iterator().next(), 10f)
                : CameraUpdateFactory.newLatLngBounds(bounds.build(), width, height, width / 10));
    }

    /** A place's marker lists its activations. */
    @SuppressWarnings("unchecked")
    private boolean onMarkerClick(Marker marker) {
        if (!(marker.getTag() instanceof List)) return false;
        new ActionDialog(this, (List<Activations>) marker.getTag()).show();
        return true;
    }

    /** A failed load or follow: its message, or the generic one. */
    public void showError(String message) {
        if (message == null || message.isEmpty()) {
            showGenericError();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    /** A job of the page (a card or an activation) in the job detail. */
    public void openJobDetails(String jobSlug) {
        Intent intent = new Intent(this, CandidateJobDetailActivity.class);
        intent.putExtra("job_slug", jobSlug == null ? "" : jobSlug);
        intent.putExtra("single_job", true);
        startActivity(intent);
    }

    /** The workplace's web page in a browser; an address without a scheme is taken as http. */
    public void openUrl(String url) {
        if (url == null || url.trim().isEmpty()) return;
        String address = url.trim();
        if (!address.startsWith("http://") && !address.startsWith("https://")) address = "http://" + address;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        } catch (ActivityNotFoundException e) {
            showGenericError();
        }
    }

    /**
     * Saves a job card's job (or un-saves it when undo), through the job actions screen; a guest is
     * sent to sign in first. The result handler marks the card.
     */
    public void updateFavourite(JobData item, boolean undo) {
        String action = undo ? "undo_favorite" : "favorite";
        String jobSlug = item.getSlug() == null ? "" : item.getSlug();
        ((JobActionHelper) jobActionHelper.getValue()).runOrPromptSignIn(jobSlug, action, "sign_in", () -> {
            Intent intent = new Intent(this, CandidateJobDataActionsActivity.class);
            intent.putExtra("job_id", item.getId());
            intent.putExtra("job_slug", jobSlug);
            intent.putExtra("job_title", item.getTitle());
            intent.putExtra("job_action", action);
            intent.putExtra("job_position", getViewModel().indexOfJob(item));
            jobActionLauncher.launch(intent);
            return Unit.INSTANCE;
        });
    }
}
