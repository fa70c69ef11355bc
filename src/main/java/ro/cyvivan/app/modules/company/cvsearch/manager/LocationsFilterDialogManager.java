/*
 * Shows a filter dialog where the user builds a list of city names from autocomplete suggestions
 * fetched while typing. The dialog is built once, on the first show(), and then reused, so the
 * FilterCollection must be passed to setFilters before that call. A chosen suggestion is appended
 * to the city list. The toolbar navigation button copies that list into the collection with
 * positional ids, calls the submit listener and dismisses the dialog.
 */
package ro.cyvivan.app.modules.company.cvsearch.manager;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.client.CyviVanApiClient;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter;
import ro.cyvivan.app.models.common.Filter;
import ro.cyvivan.app.models.common.FilterCollection;
import ro.cyvivan.app.modules.company.cvsearch.adapter.FilterMultipleItemsAdapter;
import ro.cyvivan.components.view.DialogManager;

public class LocationsFilterDialogManager extends DialogManager {

    private static final String TAG = LocationsFilterDialogManager.class.getSimpleName();

    /**
     * Cities the user has added; their list positions become filter ids on submit.
     */
    private FilterMultipleItemsAdapter locationsAdapter;
    /**
     * Autocomplete entries, cleared and refilled whenever a request succeeds.
     */
    private TextSuggestionsAdapter suggestionsAdapter;

    // UI COMPONENTS
    private AutoCompleteTextView searchInput;
    /**
     * Held by reference; submit mutates this object in place, so the caller's copy reflects the
     * chosen cities.
     */
    private FilterCollection filters;

    private CyviVanApiClient apiClient;

    public LocationsFilterDialogManager(Context context, CyviVanApiClient apiClient) {
        super(context);

        this.apiClient = apiClient;
    }

    /**
     * Creates the dialog only when none exists, so repeated calls show the same instance with the
     * city list as previously left.
     */
    @Override
    public void show() {

        if( getDialog() == null ) {

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppBaseTheme);
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter_locations, null);
            dialogBuilder.setView(dialogView);
            setDialog(dialogBuilder.create());
            // Not cancelable by back or outside touch, so the navigation handler is the exit that
            // saves the cities.
            getDialog().setCancelable(false);

            final AppBarLayout dialogAppBar = ButterKnife.findById(dialogView, R.id.app_bar);
            final Toolbar dialogToolbar = ButterKnife.findById(dialogView, R.id.toolbar);

            dialogToolbar.setTitle("Add cities");
            dialogToolbar.inflateMenu(R.menu.cv_search);
            dialogToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rebuilds filters from position and name, so a list of two cities becomes
                    // Filter(0, first) and Filter(1, second); an empty list leaves filters empty.
                    filters.clear();
                    if( locationsAdapter != null && locationsAdapter.getCount() > 0 ) {
                        for (int i=0; i < locationsAdapter.getCount(); i++) {
                            filters.add( new Filter(i, locationsAdapter.getItem(i)) );
                        }
                    }

                    // Runs after filters is refilled, so getFilters already returns the submitted
                    // cities.
                    if( getOnSubmitListener() != null ) {
                        getOnSubmitListener().onSubmit();
                    }
                    getDialog().dismiss();
                }
            });

            searchInput = ButterKnife.findById(dialogView, R.id.search_input);
            searchInput.setHint("City name");
            suggestionsAdapter = new TextSuggestionsAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item);
            searchInput.setAdapter(suggestionsAdapter);

            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Setting the text from a picked suggestion also fires this watcher; the check
                    // prevents a new request for that text.
                    if(!searchInput.isPerformingCompletion()) {
                        loadSuggestions( s.toString() );
                    }
                }
            });

            searchInput.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // notifyDataSetChanged is called only when add reports a change.
                    if(locationsAdapter.add( (String) parent.getItemAtPosition(position) ) ) {
                        locationsAdapter.notifyDataSetChanged();
                    }
                }
            });

            final LinearLayout searchLayout = ButterKnife.findById(dialogView, R.id.dialog_search_layout);
            final ImageView searchClose = ButterKnife.findById(dialogView, R.id.search_close);
            searchClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchLayout.setVisibility(View.GONE);
                    dialogAppBar.setVisibility(View.VISIBLE);

                    InputMethodManager imm = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    // Hides the keyboard forced open when search was shown, whatever its current
                    // state.
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            });

            final ImageView searchClear = ButterKnife.findById(dialogView, R.id.search_clear);
            searchClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty text is passed on to loadSuggestions, which sends nothing for it.
                    searchInput.setText("");
                }
            });

            dialogToolbar.setOnMenuItemClickListener( new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    if (item.getItemId() == R.id.action_icon_search) {
                        searchLayout.setVisibility(View.VISIBLE);
                        dialogAppBar.setVisibility(View.GONE);

                        searchInput.requestFocus();

                        InputMethodManager imm = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                        // The keyboard forced open here is hidden again by the search-close
                        // handler.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }

                    // Returning false leaves the item unconsumed by this listener.
                    return false;
                }
            });

            final ListView listView = ButterKnife.findById(dialogView, R.id.dialog_list_view);
            locationsAdapter = new FilterMultipleItemsAdapter(getContext());
            // Requires setFilters beforehand, since filters is dereferenced without a null check.
            if( filters.size() > 0 ) {
                for (Filter f : filters) {
                    locationsAdapter.add(f.getName());
                }
            }
            listView.setAdapter(locationsAdapter);
        }

        super.show();
    }

    public FilterCollection getFilters() {
        return filters;
    }

    /**
     * Call before the first show; later calls change only where submit writes, not the list
     * already built.
     */
    public void setFilters(FilterCollection filters) {
        this.filters = filters;
    }

    /**
     * Queries the server only for two or more characters: "b" sends nothing, "bu" sends a request,
     * and null sends nothing.
     */
    private void loadSuggestions( String query ) {
        if(query != null && query.length() > 1 ) {
            apiClient.autocompleteSearchLocations(query, new CyviVanApiResponseHandler<HashMap<String, ArrayList<String>>>(getContext(), HashMap.class) {
                @Override
                public void onSuccess(ApiResponseInterface<HashMap<String, ArrayList<String>>> response) {

                    // Clears old suggestions before checking the result, so an empty or missing
                    // "locations" list leaves none; no explicit showDropDown follows the refresh.
                    suggestionsAdapter.clear();

                    if( response.getData().get("locations") != null && response.getData().get("locations").size() > 0 ) {
                        suggestionsAdapter.addAll(response.getData().get("locations"));
                        suggestionsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
