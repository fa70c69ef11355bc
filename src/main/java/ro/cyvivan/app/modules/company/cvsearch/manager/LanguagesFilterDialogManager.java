/*
 * Shows a filter dialog with two lists: a free list of languages the user adds through
 * autocomplete, and a multiple-choice list seeded from filtersExtra. Both collections must be
 * supplied through setFilters and setFiltersExtra before the first show(), which builds the dialog
 * once and reuses it afterwards. When the navigation button is pressed, the free list is written
 * back into filters with positional ids, the choice adapter's items replace filtersExtra, the
 * submit listener is called and the dialog closes. Both collections are changed in place, so the
 * caller's references see the result.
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
import ro.cyvivan.app.modules.company.cvsearch.adapter.FilterMultipleChoiceAdapter;
import ro.cyvivan.app.modules.company.cvsearch.adapter.FilterMultipleItemsAdapter;
import ro.cyvivan.components.view.DialogManager;

public class LanguagesFilterDialogManager extends DialogManager {

    private static final String TAG = LanguagesFilterDialogManager.class.getSimpleName();

    /**
     * Languages the user has added; their order fixes the ids given to the filters on submit.
     */
    private FilterMultipleItemsAdapter itemsAdapter;
    /**
     * Choice list built from filtersExtra; on submit, its getItems() result is copied back into
     * filtersExtra.
     */
    private FilterMultipleChoiceAdapter itemsExtraAdapter;
    /**
     * Autocomplete entries for the search box, replaced on each successful response.
     */
    private TextSuggestionsAdapter suggestionsAdapter;

    // UI COMPONENTS
    private AutoCompleteTextView searchInput;
    /**
     * Both collections are held by reference and are cleared and refilled on submit rather than
     * replaced.
     */
    private FilterCollection filters;
    private FilterCollection filtersExtra;

    private CyviVanApiClient apiClient;

    public LanguagesFilterDialogManager(Context context, CyviVanApiClient apiClient) {
        super(context);

        this.apiClient = apiClient;
    }

    /**
     * Builds the dialog and both lists only while no dialog exists, so later calls redisplay them
     * as they were left, and collections set after the first show are not reloaded.
     */
    @Override
    public void show() {

        if( getDialog() == null ) {

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppBaseTheme);
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter_languages, null);
            dialogBuilder.setView(dialogView);
            setDialog(dialogBuilder.create());
            // Outside taps and back presses cannot close it, so the navigation handler is the exit
            // that saves both lists.
            getDialog().setCancelable(false);

            final AppBarLayout dialogAppBar = ButterKnife.findById(dialogView, R.id.app_bar);
            final Toolbar dialogToolbar = ButterKnife.findById(dialogView, R.id.toolbar);

            dialogToolbar.setTitle("Languages");
            dialogToolbar.inflateMenu(R.menu.cv_search);
            dialogToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Positional ids: two languages become Filter(0, first) and Filter(1, second),
                    // and an empty list leaves filters empty.
                    filters.clear();
                    if( itemsAdapter != null && itemsAdapter.getCount() > 0 ) {
                        for (int i=0; i < itemsAdapter.getCount(); i++) {
                            filters.add( new Filter(i, itemsAdapter.getItem(i)) );
                        }
                    }

                    // Unlike filters, these entries come straight from the adapter's items rather
                    // than being rebuilt by index; an empty adapter leaves filtersExtra empty.
                    filtersExtra.clear();
                    if( itemsExtraAdapter != null && itemsExtraAdapter.getCount() > 0 ) {
                        filtersExtra.addAll(itemsExtraAdapter.getItems());
                    }

                    // Called only after both collections are updated, so the listener reads the
                    // submitted state.
                    if( getOnSubmitListener() != null ) {
                        getOnSubmitListener().onSubmit();
                    }
                    getDialog().dismiss();
                }
            });

            searchInput = ButterKnife.findById(dialogView, R.id.search_input);
            searchInput.setHint("Enter language");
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
                    // Choosing a suggestion rewrites the text and fires this watcher; skipping
                    // during completion stops a request for the picked value.
                    if(!searchInput.isPerformingCompletion()) {
                        loadSuggestions( s.toString() );
                    }
                }
            });

            searchInput.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The list is redrawn only when add returns true.
                    if( itemsAdapter.add( (String) parent.getItemAtPosition(position) ) ) {
                        itemsAdapter.notifyDataSetChanged();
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
                    // The resulting empty text reaches loadSuggestions, which skips it as shorter
                    // than two characters.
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
                        // Forces the keyboard open; the search-close handler hides it.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }

                    // False marks the menu item as not consumed here.
                    return false;
                }
            });

            final ListView listView = ButterKnife.findById(dialogView, R.id.dialog_list_view);
            itemsAdapter = new FilterMultipleItemsAdapter(getContext());
            // filters must be non-null by now, since it is read without a check.
            if( filters.size() > 0 ) {
                for (Filter f : filters) {
                    itemsAdapter.add(f.getName());
                }
            }
            listView.setAdapter(itemsAdapter);

            final ListView extraListView = ButterKnife.findById(dialogView, R.id.dialog_extra_list_view);
            itemsExtraAdapter = new FilterMultipleChoiceAdapter(getContext());
            // filtersExtra must also be set before the first show; its Filter objects seed the
            // choice list directly.
            itemsExtraAdapter.addAll(filtersExtra);
            extraListView.setAdapter(itemsExtraAdapter);
        }

        super.show();
    }


    /**
     * Sends a request only when the query has at least two characters, so "e" is ignored and "en"
     * is sent; null is ignored too.
     */
    private void loadSuggestions( String query ) {
        if(query != null && query.length() > 1 ) {
            apiClient.autocompleteSearchLocations(query, new CyviVanApiResponseHandler<HashMap<String, ArrayList<String>>>(getContext(), HashMap.class) {
                @Override
                public void onSuccess(ApiResponseInterface<HashMap<String, ArrayList<String>>> response) {

                    // Previous suggestions are cleared first, so an empty or missing "locations"
                    // list leaves none; the dropdown is refreshed only through
                    // notifyDataSetChanged.
                    suggestionsAdapter.clear();

                    if( response.getData().get("locations") != null && response.getData().get("locations").size() > 0 ) {
                        suggestionsAdapter.addAll(response.getData().get("locations"));
                        suggestionsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public FilterCollection getFilters() {
        return filters;
    }

    /**
     * Must be called before the first show; the same object is cleared and refilled on submit.
     */
    public void setFilters(FilterCollection filters) {
        this.filters = filters;
    }

    public FilterCollection getFiltersExtra() {
        return filtersExtra;
    }

    /**
     * Must be called before the first show, because the choice list is seeded from it and submit
     * refills it.
     */
    public void setFiltersExtra(FilterCollection filtersExtra) {
        this.filtersExtra = filtersExtra;
    }
}
