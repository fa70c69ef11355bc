/*
 * Lets the user edit the list of locations for a job. The list arrives as a parcelable extra and
 * is shown through a locations adapter. Entries are added in two ways: by picking from an
 * autocomplete box, whose suggestions come from the app API grouped into saved and new places; or
 * by the detect button, which takes the device's last known location and reverse-geocodes it to a
 * city through the Google Geocoding web service. A Google API client backs the location provider;
 * it is connected in onStart and disconnected in onDestroy. On back, the adapter's items replace
 * the list's contents and are returned with RESULT_OK.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.dataprovider.LocationDataProvider;
import ro.cyvivan.app.components.network.api.request.ApiRequest;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.google.GoogleAddressApiResponseHandler;
import ro.cyvivan.app.components.util.string.StringUtil;
import ro.cyvivan.app.models.common.google.ReverseGeocoding;
import ro.cyvivan.app.models.common.google.ReverseGeocodingList;
import ro.cyvivan.app.models.company.JobLocation;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.addjob.adapter.JobLocationSuggestionsAdapter;
import ro.cyvivan.app.modules.company.addjob.adapter.JobLocationsAdapter;
import ro.cyvivan.app.modules.company.addjob.api.JobLocationsResponse;

public class AddJobLocationsActivity extends BaseActivity {

    private static final String TAG = AddJobLocationsActivity.class.getSimpleName();

    /**
     * Received from the intent and reused as the result list.
     */
    private ArrayList<JobLocation> jobLocations;

    /**
     * Holds the chosen locations shown in the list; read back in onBackPressed.
     */
    private JobLocationsAdapter locationsAdapter;
    /**
     * Feeds the autocomplete dropdown and is rebuilt from each API response.
     */
    private JobLocationSuggestionsAdapter suggestionsAdapter;

    /**
     * Built around googleApiClient, which this activity connects in onStart and disconnects in
     * onDestroy.
     */
    private LocationDataProvider locationDataProvider;
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;

    private boolean addCurrentLocation;
    private boolean locationAvailable;

    @BindView(R.id.locations_list_view) ListView locationsListView;
    @BindView(R.id.detect_location) ImageView detectLocation;
    @BindView(R.id.search_location) AutoCompleteTextView searchLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        zLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_job_locations);
        setActivityTitle(getString(R.string.jobs_locations));

        jobLocations = getIntent().getParcelableArrayListExtra("EXTRA_EDIT_JOB_LOCATIONS");
        if (jobLocations == null) {
            Log.d(TAG, "jobLocations from intent is null");
            finish();
        }

        // Built here but connected only in onStart, which runs after onCreate.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();

        locationDataProvider = new LocationDataProvider(googleApiClient);

        locationsAdapter = new JobLocationsAdapter(this);
        // finish() does not stop onCreate, so jobLocations can still be null at this point and is
        // checked again.
        if (jobLocations != null && jobLocations.size() > 0) {
            locationsAdapter.addAll(jobLocations);
        }
        locationsListView.setAdapter(locationsAdapter);

        detectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sets the provider's flags again before asking for the last location; a
                // null location adds nothing.
                locationDataProvider.setProposeEnableLocation(true);
                locationDataProvider.resetPermissionStatus();
                locationDataProvider.fetchLastLocation(new LocationDataProvider.LocationCallback() {
                    @Override
                    public void onLocation(@Nullable Location location) {
                        if (location != null) {
                            addCurrentCityToLocations(location);
                        }
                    }
                });
            }
        });

        // The offset is in pixels. Anchoring to the surrounding layout aligns the dropdown with
        // that container rather than with the text box itself.
        searchLocation.setDropDownVerticalOffset(8);
        searchLocation.setHint(getString(R.string.search_location_placeholder));
        searchLocation.setDropDownAnchor(R.id.search_location_layout);

        suggestionsAdapter = new JobLocationSuggestionsAdapter(this);
        searchLocation.setAdapter(suggestionsAdapter);
        searchLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // While a picked suggestion is being written into the box, the text change is
                // ignored, so no new query is sent for it.
                if (!searchLocation.isPerformingCompletion()) {
                    loadLocationSuggestions(s.toString());
                }
            }
        });

        searchLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JobLocation location = (JobLocation) parent.getAdapter().getItem(position);
                locationsAdapter.add(location);
                locationsAdapter.notifyDataSetChanged();
                // Clearing the box triggers afterTextChanged with an empty string, which
                // loadLocationSuggestions ignores because it is under two characters.
                searchLocation.setText("");
                searchLocation.dismissDropDown();
            }
        });
    }

    /**
     * Queries the app API for locations matching query and rebuilds the dropdown from the
     * response. Only queries of two or more characters are sent: "C" does nothing, "Cl" makes a
     * request, and every further edit of that length makes another.
     */
    private void loadLocationSuggestions(String query) {
        if (query != null && query.length() > 1) {
            getApp().getApiClient().autocompleteJobLocations(query, new CyviVanApiResponseHandler<JobLocationsResponse>(this, JobLocationsResponse.class) {
                @Override
                public void onSuccess(ApiResponseInterface<JobLocationsResponse> response) {
                    // Old suggestions are dropped only when a response arrives, so the dropdown
                    // keeps the previous results while a request is pending.
                    suggestionsAdapter.clear();

                    if (response.getData().getOwn() != null && response.getData().getOwn().size() > 0) {
                        // A header row with id -1, no country and zero coordinates precedes each
                        // group. A group that is null or empty gets no header, so an empty
                        // response leaves the dropdown empty.
                        suggestionsAdapter.add(new JobLocation(-1, null, getString(R.string.jobs_saved_locations), 0d, 0d));
                        suggestionsAdapter.addAll(response.getData().getOwn());
                    }

                    if (response.getData().getGoogle() != null && response.getData().getGoogle().size() > 0) {
                        suggestionsAdapter.add(new JobLocation(-1, null, getString(R.string.jobs_new_locations), 0d, 0d));
                        suggestionsAdapter.addAll(response.getData().getGoogle());
                    }

                    suggestionsAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded so a client that is already connected or connecting is not asked to connect
        // again, since onStart runs on every return to the screen.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (googleApiClient != null && (googleApiClient.isConnected() || googleApiClient.isConnecting())) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Reverse-geocodes location into a city entry and appends it to locationsAdapter when the
     * response yields a country, a place name and non-zero coordinates. A fix whose latitude or
     * longitude is exactly 0 is ignored without any request.
     */
    private void addCurrentCityToLocations(@NonNull Location location) {
        if (location.getLatitude() != 0d && location.getLongitude() != 0d) {
            RequestParams params = new RequestParams();
            // Sent as "lat,lng", for example "46.77,23.59", with the key read from resources and
            // the results limited to localities.
            params.put("latlng", location.getLatitude() + "," + location.getLongitude());
            params.put("key", getString(R.string.places_api_key));
            params.put("result_type", "locality");

            ApiRequest apiRequest = new ApiRequest("https://maps.googleapis.com/maps/api/geocode/json");
            apiRequest.setParams(params);
            getApp().getApiClient().executeExternal(apiRequest, new GoogleAddressApiResponseHandler<ReverseGeocodingList>(this, ReverseGeocodingList.class) {
                @Override
                public void onSuccess(ApiResponseInterface<ReverseGeocodingList> response) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Only the first result is used.
                        ReverseGeocoding reverseGeocoding = response.getData().get(0);
                        if (reverseGeocoding != null) {
                            String country = "";
                            ArrayList<String> placeComponents = new ArrayList<>();
                            if (reverseGeocoding.getAddressComponents() != null && reverseGeocoding.getAddressComponents().size() > 0) {
                                for (ReverseGeocoding.Address address : reverseGeocoding.getAddressComponents()) {
                                    // Components are checked in response order, and one whose
                                    // types match more than one check is added once per match.
                                    // Example: locality "Cluj-Napoca", administrative_area_level_1
                                    // "Cluj" and country "Romania" with short name "RO" give place
                                    // "Cluj-Napoca, Cluj, Romania" and country "RO".
                                    if (address.getTypes().contains("locality")) {
                                        placeComponents.add(address.getLongName());
                                    }

                                    if (address.getTypes().contains("administrative_area_level_1")) {
                                        placeComponents.add(address.getLongName());
                                    }

                                    if (address.getTypes().contains("country")) {
                                        placeComponents.add(address.getLongName());
                                        country = address.getShortName();
                                    }
                                }
                            }

                            String place = StringUtil.join(placeComponents, ", ");

                            // Left at 0 when the result has no geometry, which then fails the
                            // check below, so no entry is added.
                            double lat = 0d;
                            double lng = 0d;
                            if (reverseGeocoding.getGeometry() != null && reverseGeocoding.getGeometry().getLocation() != null) {
                                lat = reverseGeocoding.getGeometry().getLocation().getLat();
                                lng = reverseGeocoding.getGeometry().getLocation().getLng();
                            }

                            if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(place) && lat != 0d && lng != 0d) {
                                // A detected location gets id 0, while those picked from
                                // suggestions carry whatever id the API sent.
                                JobLocation ownLocation = new JobLocation(0, country, place, lat, lng);

                                locationsAdapter.add(ownLocation);
                                locationsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded with only the request code; the provider decides what to do with it.
        locationDataProvider.onRequestPermissionResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The provider receives the request and result codes only, not the data intent.
        locationDataProvider.onLocationStatusActivityResult(requestCode, resultCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Copies every adapter item in order; an empty adapter yields an empty result list.
        ArrayList<JobLocation> locations = new ArrayList<>();
        if (locationsAdapter.getCount() > 0) {
            for (int i = 0; i < locationsAdapter.getCount(); i++) {
                locations.add((JobLocation) locationsAdapter.getItem(i));
            }
        }
        // The incoming list is refilled in place and put back under the same key it arrived with.
        jobLocations.clear();
        jobLocations.addAll(locations);

        Intent i = new Intent();
        i.putExtra("EXTRA_EDIT_JOB_LOCATIONS", jobLocations);

        // When this activity is embedded in a parent activity, the result goes to that parent
        // instead.
        if (getParent() == null) {
            setResult(Activity.RESULT_OK, i);
        } else {
            getParent().setResult(Activity.RESULT_OK, i);
        }

        finish();
    }

}
