/*
 * Shows a job search dialog with a free-text keyword field and a token field holding up to three
 * locations; on submit it publishes a "searchJobs" event with the keyword and calls the submit
 * listener. The dialog view and its listeners are built only on the first show and then reused.
 * Each later show writes the last keyword back, reloads search history into the keyword dropdown
 * and rebuilds the location tokens from searchLocations. Typing asks the API client for keyword
 * and location suggestions, and the detect-location icon reverse-geocodes the device position to
 * add the city as a token. searchLocations follows the token field through the token listener and
 * is read back with getSearchLocations.
 */
package ro.cyvivan.app.modules.candidate.job.manager;

import android.content.Context;
import android.location.Location;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.dataprovider.LocationDataProvider;
import ro.cyvivan.components.eventmanager.Event;
import ro.cyvivan.app.components.event.EventDispatcher;
import ro.cyvivan.app.components.network.api.client.CyviVanApiClient;
import ro.cyvivan.app.components.network.api.request.ApiRequest;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.google.GoogleAddressApiResponseHandler;
import ro.cyvivan.app.components.storage.AppStorage;
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter;
import ro.cyvivan.app.components.ui.view.LocationCompleteView;
import ro.cyvivan.app.models.common.google.ReverseGeocoding;
import ro.cyvivan.app.models.common.google.ReverseGeocodingList;
import ro.cyvivan.app.modules.candidate.job.adapter.SearchHistoryAdapter;
import ro.cyvivan.app.modules.candidate.object.SearchHistory;
import ro.cyvivan.app.modules.candidate.object.SearchHistoryList;
import ro.cyvivan.components.view.DialogManager;

public class SearchDialogManager extends DialogManager implements LocationDataProvider.LocationCallback {
    /**
     * Optional: every use is null-checked, so the dialog still works without location support.
     */
    private final LocationDataProvider locationDataProvider;
    private final CyviVanApiClient apiClient;
    private LocationCompleteView locationInput;
    private AutoCompleteTextView keywordInput;
    /**
     * Mirror of the location tokens, kept in step by the token listener. It outlives the token
     * field's content and is used to restore the tokens on each show; a token already present is
     * not added again.
     */
    private ArrayList<String> searchLocations = new ArrayList<>();
    /**
     * Last submitted keyword. It stays null until the first submit and is written back into the
     * keyword field each time the dialog is shown.
     */
    private String keyword;
    /**
     * May be null; every publish is guarded.
     */
    private EventDispatcher eventDispatcher;
    private ImageView imgDetectLocation;
    private TextSuggestionsAdapter keywordSuggestionsAdapter;
    /**
     * Both adapters are created once with the dialog. The keyword field's adapter can be swapped
     * for a search history adapter and is put back when keyword suggestions arrive.
     */
    private TextSuggestionsAdapter locationSuggestionsAdapter;

    public SearchDialogManager(Context context, LocationDataProvider locationDataProvider,
                               CyviVanApiClient apiClient, EventDispatcher eventDispatcher) {
        super(context);
        this.locationDataProvider = locationDataProvider;
        this.apiClient = apiClient;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void show() {
        // The view, adapters and listeners are created only once; later calls skip to refreshing
        // the content below.
        if (getDialog() == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(),
                    R.style.SearchDialogTheme);
            View dialogView = LayoutInflater.from(getContext())
                    .inflate(R.layout.dialog_user_job_search, null);
            dialogBuilder.setView(dialogView);

            setDialog(dialogBuilder.create());
            // Closing only hides the dialog and does not go through submit, so keyword and
            // searchLocations keep their previous values.
            dialogView.findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().hide();
                }
            });

            TextView searchTitle = (TextView) dialogView.findViewById(R.id.search_title);
            searchTitle.setText(getContext().getString(R.string.jobs_search_for_jobs));
            keywordInput = (AutoCompleteTextView) dialogView
                    .findViewById(R.id.search_keyword);
            keywordInput.setDropDownVerticalOffset(8);
            keywordInput.setHint(getContext().getString(R.string.jobs_search_job));
            if (!TextUtils.isEmpty(keyword)) {
                keywordInput.setText(keyword);
                keywordInput.setSelection(keyword.length());
            }
            dialogView.findViewById(R.id.search_do).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submit();
                        }
                    }
            );
            keywordSuggestionsAdapter = new TextSuggestionsAdapter(getContext(),
                    android.R.layout.simple_spinner_dropdown_item);
            keywordInput.setAdapter(keywordSuggestionsAdapter);
            keywordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // isPerformingCompletion is true while a picked suggestion replaces the text,
                    // so picking a suggestion does not start another request for that same text.
                    if (!keywordInput.isPerformingCompletion()) {
                        loadKeywordSuggestions(s.toString());
                    }
                }
            });

            locationInput = (LocationCompleteView) dialogView.findViewById(R.id.search_location);
            // Tokens are split on '_' and limited to three. addCurrentCityToSearchLocations checks
            // the same limit before adding a detected city.
            locationInput.setThreshold(1);
            locationInput.setTokenLimit(3);
            locationInput.allowDuplicates(false);
            locationInput.setSplitChar('_');
            locationInput.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Delete);
            locationInput.setDropDownVerticalOffset(8);
            locationInput.allowCollapse(false);
            locationInput.setHint(getContext().getString(R.string.search_location_title));
            locationSuggestionsAdapter = new TextSuggestionsAdapter(getContext(),
                    android.R.layout.simple_spinner_dropdown_item);
            locationInput.setAdapter(locationSuggestionsAdapter);
            locationInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Every editor action is consumed by returning true, but only the search
                    // action submits.
                    if (actionId ==  EditorInfo.IME_ACTION_SEARCH) {
                        submit();
                    }
                    return true;
                }
            });
            locationInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString();
                    // Only the text after the last '_' is queried. For "Cluj_Bra", lastIndexOf
                    // gives 4 and the query is "Bra". With no '_', lastIndexOf gives -1, so
                    // substring(0) keeps the whole text.
                    loadLocationSuggestions(text.substring(text.lastIndexOf('_') + 1));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            locationInput.setTokenListener(new TokenCompleteTextView.TokenListener<String>() {
                @Override
                public void onTokenAdded(String token) {
                    // Guards against recording the same token twice in searchLocations.
                    if (searchLocations.indexOf(token) == -1) {
                        searchLocations.add(token);
                    }
                }

                @Override
                public void onTokenRemoved(String token) {
                    // Removes the first equal entry; a token that is not in the list leaves it
                    // unchanged.
                    searchLocations.remove(token);
                }
            });
            imgDetectLocation = (ImageView) dialogView.findViewById(R.id.detect_location);
        }
        super.show();
        // The refresh runs only if the base show actually put the dialog on screen.
        if (getDialog().isShowing()) {
            if (!TextUtils.isEmpty(keyword)) {
                keywordInput.setText(keyword);
                keywordInput.setSelection(keyword.length());
            }
            // History is fetched on every show. It only replaces the dropdown if the keyword is
            // still empty when the response arrives.
            loadSearchHistory();
            // Set on each show, replacing the previous listener.
            imgDetectLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoDetectLocation();
                }
            });
            // Tokens are rebuilt from searchLocations so the field matches the stored list after
            // reopening.
            locationInput.clear();
            if (searchLocations.size() > 0) {
                for (String token : searchLocations) {
                    locationInput.addObject(token);
                }
            }
            if (locationDataProvider != null) {
                // Uses this as the callback, so onLocation stores the coordinates in AppStorage.
                locationDataProvider.fetchLastLocation(this);
            }
            // The keyword field is focused and the keyboard forced open only for a fresh search
            // with no keyword and no locations.
            if (TextUtils.isEmpty(keyword) &&
                    searchLocations.size() == 0) {
                keywordInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    /**
     * Publishes an event, then resets the provider's permission status before fetching. The
     * location goes to addCurrentCityToSearchLocations rather than onLocation, so these
     * coordinates are not stored.
     */
    private void autoDetectLocation() {
        if (eventDispatcher != null) {
            eventDispatcher.publishEvent(new Event("searchJobsDetectLocation"));
        }
        if (locationDataProvider != null) {
            locationDataProvider.resetPermissionStatus();
            locationDataProvider.fetchLastLocation(new LocationDataProvider.LocationCallback() {
                @Override
                public void onLocation(Location location) {
                    addCurrentCityToSearchLocations(location);
                }
            });
        }
    }

    private void submit() {
        // The keyword is captured before the event and the listener run, so both see the new
        // value. Locations are already current in searchLocations.
        keyword = keywordInput.getText().toString();
        if (eventDispatcher != null) {
            eventDispatcher.publishEvent(new Event("searchJobs", getKeyword()));
        }
        if (getOnSubmitListener() != null) {
            getOnSubmitListener().onSubmit();
        }
        // The keyboard is hidden before dismiss, while the focused view still has a window token.
        View view = getDialog().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        getDialog().dismiss();
    }

    String getKeyword() {
        return keyword;
    }

    private void loadKeywordSuggestions(String query) {
        // Queries shorter than two characters send no request. The response is a map whose "tags"
        // entry holds the suggestions.
        if (query != null && query.length() > 1) {
            apiClient.autocompleteSearchKeywords(query, new CyviVanApiResponseHandler<HashMap<String, ArrayList<String>>>(getContext(), HashMap.class) {
                @Override
                public void onSuccess(ApiResponseInterface<HashMap<String, ArrayList<String>>> response) {
                    // Cleared on every success, so an empty or missing "tags" list removes stale
                    // suggestions without showing the dropdown.
                    keywordSuggestionsAdapter.clear();
                    if (response.getData().get("tags") != null && response.getData().get("tags").size() > 0) {
                        keywordSuggestionsAdapter.addAll(response.getData().get("tags"));
                        keywordSuggestionsAdapter.notifyDataSetChanged();
                        // Detaching and reattaching makes the field use the refreshed data. It
                        // also puts the keyword adapter back if the search history adapter was
                        // attached.
                        keywordInput.setAdapter(null);
                        keywordInput.setAdapter(keywordSuggestionsAdapter);
                        keywordInput.showDropDown();
                    }
                }
            });
        }
    }

    /**
     * Builds a new SearchHistoryAdapter from each response. It attaches that adapter only while
     * the dialog is showing and the keyword field is blank after trimming.
     */
    private void loadSearchHistory() {
        apiClient.loadSearchHistory(new CyviVanApiResponseHandler<SearchHistoryList>(getContext(), SearchHistoryList.class) {
            @Override
            public void onSuccess(ApiResponseInterface<SearchHistoryList> response) {
                SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(getContext());
                searchHistoryAdapter.addAll(response.getData());
                searchHistoryAdapter.notifyDataSetChanged();
                if (getDialog().isShowing() &&
                        TextUtils.isEmpty(keywordInput.getText().toString().trim())) {
                    keywordInput.setAdapter(null);
                    keywordInput.setAdapter(searchHistoryAdapter);
                    keywordInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // This listener stays attached after the keyword adapter returns, so
                            // the instanceof check limits it to history rows.
                            if (parent.getAdapter() instanceof SearchHistoryAdapter) {
                                SearchHistory sh = (SearchHistory) parent.getItemAtPosition(position);
                                if (!TextUtils.isEmpty(sh.getLocations())) {
                                    // The stored locations are comma-separated and replace the
                                    // current tokens. For example, "Cluj,Iasi" yields the two
                                    // tokens Cluj and Iasi.
                                    String[] locationsArr = sh.getLocations().split(",");
                                    if (locationsArr.length > 0) {
                                        locationInput.clear();
                                        for (String location : locationsArr) {
                                            locationInput.addObject(location);
                                        }
                                    }
                                }
                            }
                        }
                    });
                    keywordInput.showDropDown();
                }
            }
        });
    }

    private void loadLocationSuggestions(String query) {
        // Runs of '_' are removed and the text is trimmed. Whitespace-only input such as "  "
        // becomes empty and sends no request.
        if (!TextUtils.isEmpty(query)) {
            query = query.replaceAll("[_]+", "").trim();
        }
        if (!TextUtils.isEmpty(query)) {
            apiClient.autocompleteSearchLocations(query, new CyviVanApiResponseHandler<HashMap<String, ArrayList<String>>>(getContext(), HashMap.class) {
                @Override
                public void onSuccess(ApiResponseInterface<HashMap<String, ArrayList<String>>> response) {
                    // Suggestions come from the "locations" entry of the response map. The adapter
                    // is cleared on every success, so an empty result removes old suggestions.
                    locationSuggestionsAdapter.clear();
                    if (response.getData().get("locations") != null && response.getData().get("locations").size() > 0) {
                        locationSuggestionsAdapter.addAll(response.getData().get("locations"));
                        locationSuggestionsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void addCurrentCityToSearchLocations(Location location) {
        // Nothing is requested when three locations are already set. It is also skipped when the
        // latitude or the longitude is exactly 0.
        if (location != null && searchLocations.size() < 3 &&
                location.getLatitude() != 0 && location.getLongitude() != 0) {
            RequestParams params = new RequestParams();
            // Coordinates are sent as "latitude,longitude", and results are restricted to the
            // locality type.
            params.put("latlng", location.getLatitude() + "," + location.getLongitude());
            params.put("key", getContext().getString(R.string.places_api_key));
            params.put("result_type", "locality");
            ApiRequest apiRequest = new ApiRequest("https://maps.googleapis.com/maps/api/geocode/json");
            apiRequest.setParams(params);
            apiClient.executeExternal(apiRequest, new GoogleAddressApiResponseHandler<ReverseGeocodingList>(getContext(), ReverseGeocodingList.class) {
                @Override
                public void onSuccess(ApiResponseInterface<ReverseGeocodingList> response) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        ReverseGeocoding reverseGeocoding = response.getData().get(0);
                        if (reverseGeocoding != null &&
                                reverseGeocoding.getAddressComponents() != null &&
                                reverseGeocoding.getAddressComponents().size() > 0) {
                            // The city is the long name of the first address component of the
                            // first result.
                            String city = reverseGeocoding.getAddressComponents().get(0).getLongName();
                            if (!TextUtils.isEmpty(city) && searchLocations.indexOf(city) == -1) {
                                // It is added through addObject, so the token listener records it
                                // in searchLocations. A city already present is skipped.
                                locationInput.addObject(city);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLocation(Location location) {
        if (location != null) {
            AppStorage.getInstance(getContext()).set("PREF_LATITUDE", String.valueOf(location.getLatitude()));
            AppStorage.getInstance(getContext()).set("PREF_LONGITUDE", String.valueOf(location.getLongitude()));
        }
    }

    /**
     * Returns the field itself, so changes made by a caller also change the tokens restored on the
     * next show.
     */
    public ArrayList<String> getSearchLocations() {
        return searchLocations;
    }
}
