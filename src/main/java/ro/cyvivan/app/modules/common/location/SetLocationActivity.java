/*
 * Lets the user pick a location on a map and hands it back to the calling screen. The starting
 * point is the optional "location" extra; if that is absent, the device's last known location is
 * used. Map long-clicks, marker drags and picks from the autocomplete dropdown all end in
 * getNewAddressForLocation. That method moves the single draggable marker, reverse-geocodes the
 * point and keeps the first match in bestMatch. Save returns bestMatch as a Location plus its
 * country code with RESULT_OK, and back returns RESULT_CANCELED. The latitude and longitude fields
 * are shared by every path, and 0 in them means no point has been chosen yet.
 */
package ro.cyvivan.app.modules.common.location;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.dataprovider.LocationDataProvider;
import ro.cyvivan.app.components.network.api.request.ApiRequest;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.JsonNodeApiResponseHandler;
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.candidate.Experiences;
import ro.cyvivan.app.models.candidate.Location;
import ro.cyvivan.app.models.candidate.Studies;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.Utils;
import ro.cyvivan.app.modules.common.util.zLog;

/**
 * The activity registers itself as the map's long-click and marker-drag listener and as the
 * location provider's callback, so all three kinds of input reach the same methods.
 */
public class SetLocationActivity extends BaseActivity implements GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerDragListener, LocationDataProvider.LocationCallback {

    private static final String TAG = SetLocationActivity.class.getSimpleName();
    private GoogleMap map;
    /**
     * Zero acts as "not set". Most checks need both values nonzero before they treat the point as
     * real, but onLocation only steps in when both are exactly zero.
     */
    private double latitude = 0d, longitude = 0d;
    private int defaultZoomLevel = 15;
    /**
     * Queries shorter than this are never sent: "Cl" makes no request, while "Clu" does.
     */
    private static final int minimumStreetCharacters = 3;
    @BindView(R.id.map_search_input)
    AutoCompleteTextView searchInput;
    @BindView(R.id.map_search_clear)
    ImageView clearSearch;
    private TextSuggestionsAdapter searchInputAdapter;
    /**
     * Kept in step with the adapter: dropdown row i matches completeLocations.get(i), which holds
     * that prediction's "reference" and "description".
     */
    private ArrayList<HashMap<String, String>> completeLocations = new ArrayList<HashMap<String, String>>();
    /**
     * Holds the last reverse-geocoded address. It is null until a geocode finds a match, and again
     * after an IOException or an empty result. Save refuses to finish while it is null.
     */
    private Address bestMatch = null;
    private GoogleApiClient mGoogleApiClient;
    private LocationDataProvider locationDataProvider;
    private TextWatcher textWatcher;
    private EditCv editCv = new EditCv();
    private Location location;
    private int indexCv = 0;
    /**
     * Position passed in the "index" extra, used to pick a study or experience entry. It defaults
     * to 0 when the extra is absent.
     */
    private int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_location);
        setActivityTitle(getString(R.string.msg_enter_location));
        index = getIntent().getIntExtra("index", 0);

        if (getIntent().hasExtra("location")) {
            location = getIntent().getParcelableExtra("location");
            // The Location model stores coordinates as strings. Once they are parsed to nonzero
            // values, onLocation no longer replaces this point with the device location.
            latitude = Double.parseDouble(location.getLat());
            longitude = Double.parseDouble(location.getLng());

            // This runs before the text watcher is attached further down, so the prefilled name
            // does not trigger an autocomplete request.
            searchInput.setText(location.getName());
        }

        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
        locationDataProvider = new LocationDataProvider(mGoogleApiClient);
        locationDataProvider.resetPermissionStatus();
        // Once the provider has a location ready, it is passed to onLocation, which ignores it if
        // a point was already set.
        locationDataProvider.setLocationInitializedCallback(new LocationDataProvider.LocationInitializedCallback() {
            @Override
            public void onLocationInitialized() {
                onLocation(locationDataProvider.getLastLocation());
            }
        });
        locationDataProvider.fetchLastLocation(this);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the whole current text on every change, not just the edited range;
                // loadSuggestions drops queries that are too short.
                loadSuggestions(searchInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        searchInput.setHint(getString(R.string.msg_enter_location));
        searchInputAdapter = new TextSuggestionsAdapter(this, android.R.layout.simple_spinner_dropdown_item);

        searchInput.setAdapter(searchInputAdapter);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The position indexes completeLocations because descriptions were added to the
                // adapter in that same order.
                HashMap<String, String> item = completeLocations.get(position);
                String reference = item.get("reference");
                // Uses setInputText so that filling in the chosen description does not start
                // another suggestion request.
                setInputText(item.get("description"));
                addMarkerFromSuggestion(reference);
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputText("");
            }
        });

        // The map arrives asynchronously. Until onMapReady runs, map is null and
        // getNewAddressForLocation only updates the coordinates.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                if (map != null) {
                    try {
                        MapsInitializer.initialize(SetLocationActivity.this);
                    } catch (Exception e) {
                        zLog.d(TAG, "initialize map exception: " + e.getMessage());
                    }
                    // Listeners and the initial marker wait for the map to finish loading. A point
                    // that arrived earlier, from the extra or the device, is shown at that stage.
                    map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            map.setOnMapLongClickListener(SetLocationActivity.this);
                            map.setOnMarkerDragListener(SetLocationActivity.this);
                            // Skipped when no point exists yet. In that case a later onLocation
                            // call fills in the point.
                            if (latitude != 0 && longitude != 0) {

                                // The "loc" extra selects which editCv field supplies the text:
                                // "myLocation", "study" or "exp". The last two also require an
                                // "index" extra.
                                if (getIntent().hasExtra("loc")) {

                                    String defaultText = "";

                                    if (getIntent().getStringExtra("loc").equals("myLocation")) {
                                        defaultText = editCv.getCommonInfo().getLocation().getName();
                                    } else if (getIntent().hasExtra("loc") && getIntent().getStringExtra("loc").equals("study") && getIntent().hasExtra("index")) {
                                        defaultText = ((Studies) editCv.getDifferentProfileInfo().getStudies().get(index)).getLocation().getName();
                                    } else if (getIntent().hasExtra("loc") && getIntent().getStringExtra("loc").equals("exp") && getIntent().hasExtra("index")) {
                                        defaultText = ((Experiences) editCv.getDifferentProfileInfo().getExperiences().get(index)).getLocation().getName();
                                    }

                                    if (!TextUtils.isEmpty(defaultText))
                                        setInputText(defaultText);
                                }

                                // This titled marker is replaced straight away:
                                // getNewAddressForLocation clears the map, drops a draggable
                                // marker on the same point and fills bestMatch, so Save works
                                // without any user action.
                                map.addMarker(new MarkerOptions()
                                        .position(new LatLng(latitude, longitude))
                                        .title(getString(R.string.msg_current_location)));
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), defaultZoomLevel), 600, null);
                                getNewAddressForLocation(new LatLng(latitude, longitude));
                            }
                        }
                    });
                }
            }
        });
    }

    // Changes the input text without showing suggestions for it
    private void setInputText(String text) {
        // Saves the current adapter so it can be put back. With the adapter detached the dropdown
        // does not filter on the new text, and with the watcher removed loadSuggestions does not
        // fire; both are restored after setText.
        TextSuggestionsAdapter tmpAdapter = (TextSuggestionsAdapter) searchInput.getAdapter();
        searchInput.setAdapter(null);
        searchInput.removeTextChangedListener(textWatcher);
        searchInput.setText(text);
        searchInput.setAdapter(tmpAdapter);
        searchInput.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The location API client is connected only while the activity is in the foreground and is
        // disconnected again in onPause.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the location provider can react to the request codes it
        // uses.
        locationDataProvider.onLocationStatusActivityResult(requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationDataProvider.onRequestPermissionResult(requestCode);
    }

    @Override
    public void onBackPressed() {

        // When started with "reminder", this stores a yyyy-MM-dd string for tomorrow under that
        // key. One is added to MONTH because it is zero-based. Day 31 becomes 32, and the default
        // lenient parser rolls that into the first of the next month.
        if (getIntent().hasExtra("reminder")) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date currentDate = sdf.parse(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH) + 1));
                getApp().getPreferences().edit().putString(getIntent().getStringExtra("reminder"), sdf.format(currentDate)).commit();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Intent i = new Intent();
        // The result is canceled with an empty Intent whether or not a reminder was stored.
        setResult(Activity.RESULT_CANCELED, i);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cv, menu);
        // The shared cv menu is reused, and only its save item is made visible here.
        menu.findItem(R.id.action_icon_save).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home and save items are reported as handled; any other id is passed to super.
        boolean return_val = true;
        switch (item.getItemId()) {
            //home/back button (close this activity)
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_icon_save:

                zLog.d(TAG, "saving, current location: " + searchInput.getText().toString() + ", lat: " + latitude + ", lng: " + longitude + ", bestMatch: " + bestMatch);
                // Saving needs a geocoded address; typed text alone is not enough. The returned
                // coordinates come from the Address itself, not from the latitude and longitude
                // fields.
                if (bestMatch != null) {
                    Intent i = new Intent();
                    i.putExtra("location", new Location(Utils.getShortAddress(bestMatch), String.valueOf(bestMatch.getLatitude()), String.valueOf(bestMatch.getLongitude())));
                    i.putExtra("countryCode", bestMatch.getCountryCode());
                    setResult(Activity.RESULT_OK, i);
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.msg_error_location_requested), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                return_val = super.onOptionsItemSelected(item);
                break;
        }
        return return_val;
    }

    @Override
    public void onLocation(@Nullable android.location.Location location) {
        // The device location is applied only while no point is set, so it never overwrites a
        // passed-in or user-chosen point.
        if (location != null && longitude == 0d && latitude == 0d) {
            getNewAddressForLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        getNewAddressForLocation(latLng);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Dropping the marker reverse-geocodes its new position, which updates bestMatch and the
        // text field.
        getNewAddressForLocation(marker.getPosition());
    }

    public void getNewAddressForLocation(LatLng latlng) {

        ProgressOverlay.getInstance(this).hide();
        // The coordinates are stored even when map is null, so onMapLoaded can still show this
        // point later.
        latitude = latlng.latitude;
        longitude = latlng.longitude;
        if (map != null) {
            // Clearing first keeps exactly one marker on the map.
            map.clear();
            map.addMarker(new MarkerOptions().position(new LatLng(latlng.latitude, latlng.longitude)).draggable(true));

            // Uses zoom 15 for a real point and world zoom 0 when either coordinate is zero. For
            // example, latitude 44.4 with longitude 0 gives zoom 0.
            float zoomLevel = (latitude != 0 && longitude != 0) ? defaultZoomLevel : 0;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel));

            Geocoder geoCoder = new Geocoder(this);
            try {
                // Geocoder.getFromLocation blocks the calling thread and asks for at most one
                // address.
                List<Address> matches = geoCoder.getFromLocation(latitude, longitude, 1);
                bestMatch = (matches == null || matches.isEmpty() ? null : matches.get(0));
                String newReturnedAddress = Utils.getShortAddress(bestMatch);

                // The field is rewritten only when the short address is non-empty and differs from
                // the current text, and setInputText keeps this from triggering suggestions.
                if (!TextUtils.isEmpty(newReturnedAddress) && !searchInput.getText().toString().equals(newReturnedAddress)) {
                    setInputText(newReturnedAddress);
                }
            } catch (IOException e) {
                // Cleared on I/O failure so that Save shows the error instead of returning an
                // address for an earlier point.
                bestMatch = null;
                zLog.e(TAG, e.getMessage());
            }
        }
    }

    private void addMarkerFromSuggestion(String reference) {

        // Any response whose status is not "OK", or that lacks a status, is ignored, and the
        // marker stays where it was.
        getApp().getApiClient().executeExternal(new ApiRequest("get", buildPlaceDetailsUrl(reference)), new JsonNodeApiResponseHandler(this) {

            @Override
            public void onSuccess(ApiResponseInterface<JsonNode> response) {

                if (response.getData().has("status") && "OK".equals(response.getData().get("status").asText())) {

                    // The coordinates are read from result.geometry.location, and a missing lat or
                    // lng becomes 0.
                    JsonNode jsonLocation = getPath("result.geometry.location", response.getData());
                    if (jsonLocation != null) {

                        latitude = jsonLocation.has("lat") ? jsonLocation.get("lat").asDouble() : 0;
                        longitude = jsonLocation.has("lng") ? jsonLocation.get("lng").asDouble() : 0;

                        LatLng latLng = new LatLng(latitude, longitude);
                        // This already clears the map, places a draggable marker and geocodes the
                        // point. The block below places the marker again, always at
                        // defaultZoomLevel.
                        getNewAddressForLocation(latLng);
                        if (map != null) {
                            map.clear();
                            map.addMarker(new MarkerOptions().position(latLng).draggable(true));
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultZoomLevel));
                        }
                    }
                }
            }
        });
    }

    private String buildPlaceDetailsUrl(String reference) {

        // The details request names the place by the reference from the chosen prediction, and the
        // key comes from a string resource.
        String key = "key=" + getString(R.string.places_api_key);
        String ref = "reference=" + reference;
        String sensor = "sensor=false";
        String parameters = ref + "&" + sensor + "&" + key;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/place/details/" + output + "?" + parameters;
        return url;
    }

    private void loadSuggestions(final String query) {

        // An empty query, or one under three characters, sends nothing and leaves the current
        // suggestions in place.
        if (!TextUtils.isEmpty(query) && query.length() >= minimumStreetCharacters) {

            getApp().getApiClient().executeExternal(new ApiRequest("get", buildAutocompleteSuggestionUrl(query)), new JsonNodeApiResponseHandler(this) {

                @Override
                public void onSuccess(ApiResponseInterface<JsonNode> response) {

                    if (response.getData().has("status") && "OK".equals(response.getData().get("status").asText())) {

                        // Both lists are cleared only after an OK response, and always together so
                        // their indexes stay aligned.
                        searchInputAdapter.clear();
                        completeLocations.clear();

                        JsonNode predictions = response.getData().get("predictions");
                        if (predictions != null && JsonNodeType.ARRAY.equals(predictions.getNodeType())) {
                            String[] locationsArr = new String[predictions.size()];

                            for (int i = 0; i < predictions.size(); i++) {
                                JsonNode street = predictions.get(i);

                                // This local map hides the GoogleMap field of the same name inside
                                // the loop.
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("reference", street.get("reference").asText());
                                map.put("description", street.get("description").asText());
                                completeLocations.add(map);

                                locationsArr[i] = map.get("description");
                            }

                            // Descriptions go into the adapter in the same order as
                            // completeLocations, which onItemClick relies on.
                            searchInputAdapter.addAll(locationsArr);
                            searchInputAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

    }

    private String buildAutocompleteSuggestionUrl(String place) {

        String key = "key=" + getString(R.string.places_api_key);
        // Only the user's text is URL-encoded; the fixed parameters need no encoding.
        String input = "input=" + Uri.encode(place);

        // Limits predictions to cities.
        String types = "type=(cities)";

        String sensor = "sensor=false";
        String parameters = input + "&" + types + "&" + sensor + "&" + key;

        // When a point is set, results are biased to within 50 meters of it; at the 0,0 sentinel
        // no bias is sent.
        if (latitude != 0 && longitude != 0) {
            parameters += "&location=" + Double.toString(latitude) + "," + Double.toString(longitude);

            parameters += "&radius=50";
        }

        String language = Utils.getLanguageForPlaces(this);
        // The language parameter is added only when the helper returns a non-empty code.
        if (!TextUtils.isEmpty(language)) {
            parameters += "&language=" + language;
        }

        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/place/autocomplete/" + output + "?" + parameters;
        return url;
    }

}
