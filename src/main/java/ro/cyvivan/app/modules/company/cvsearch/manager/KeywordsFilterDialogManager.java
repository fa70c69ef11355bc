/*
 * Shows a filter dialog where the user builds a list of keywords by picking entries from
 * server-backed autocomplete suggestions. The dialog and all its listeners are built once, on the
 * first show(), and reused afterwards. The caller must supply a FilterCollection through
 * setFilters before that first show, because building the list and submitting both read it. Typing
 * feeds loadKeywordSuggestions, and choosing a suggestion appends it to the chosen-keywords
 * adapter. The toolbar navigation button writes that adapter back into the same FilterCollection,
 * notifies the submit listener and dismisses the dialog.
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

public class KeywordsFilterDialogManager extends DialogManager {

    /**
     * Chosen keywords shown in the dialog list; on submit their order becomes the filter ids.
     */
    private FilterMultipleItemsAdapter keywordsAdapter;
    /**
     * Autocomplete entries for the search box, cleared and refilled on each successful response.
     */
    private TextSuggestionsAdapter suggestionsAdapter;
    private AutoCompleteTextView searchInput;
    /**
     * Held by reference, so submit clears and refills the very object passed to setFilters, and
     * the caller sees the new contents.
     */
    private FilterCollection filters;
    /**
     * Used here only for the keyword autocomplete request.
     */
    private CyviVanApiClient apiClient;

    public KeywordsFilterDialogManager(Context context, CyviVanApiClient apiClient) {
        super(context);

        this.apiClient = apiClient;
    }

    /**
     * Builds the dialog only while none exists, so later calls just redisplay it with the keyword
     * list as it was left; a collection passed to setFilters after the first show is not loaded
     * into the list, though submit still writes into it.
     */
    @Override
    public void show() {

        if( getDialog() == null ) {

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppBaseTheme);
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter_keywords, null);
            dialogBuilder.setView(dialogView);
            setDialog(dialogBuilder.create());
            // Back presses and outside taps cannot close the dialog, which leaves the navigation
            // button, which saves and dismisses, as the exit this class wires up.
            getDialog().setCancelable(false);

            final AppBarLayout dialogAppBar = ButterKnife.findById(dialogView, R.id.app_bar);
            final Toolbar dialogToolbar = ButterKnife.findById(dialogView, R.id.toolbar);

            dialogToolbar.setTitle("Keywords/Professions");
            dialogToolbar.inflateMenu(R.menu.cv_search);
            dialogToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rebuilds the filters from scratch using each keyword's list position as its
                    // id, so three keywords become Filter(0, ...), Filter(1, ...), Filter(2, ...);
                    // an empty list leaves filters empty.
                    filters.clear();

                    if( keywordsAdapter != null && keywordsAdapter.getCount() > 0 ) {
                        for (int i=0; i < keywordsAdapter.getCount(); i++) {
                            filters.add( new Filter(i, keywordsAdapter.getItem(i)) );
                        }
                    }

                    // Runs after the collection is refilled, so the listener can read the new
                    // filters through getFilters.
                    if( getOnSubmitListener() != null ) {
                        getOnSubmitListener().onSubmit();
                    }
                    getDialog().dismiss();
                }
            });

            searchInput = ButterKnife.findById(dialogView, R.id.search_input);
            searchInput.setHint("Enter keyword/profession");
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
                    // Picking a suggestion sets the input text and fires this watcher too;
                    // skipping during completion avoids a fresh request for the text just chosen.
                    if(!searchInput.isPerformingCompletion()) {
                        loadKeywordSuggestions( s.toString() );
                    }
                }
            });

            searchInput.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list is refreshed only when add reports a change.
                    if(keywordsAdapter.add( (String) parent.getItemAtPosition(position) ) ) {
                        keywordsAdapter.notifyDataSetChanged();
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
                    // The empty text reaches afterTextChanged, and loadKeywordSuggestions ignores
                    // it as shorter than two characters, so no request is sent.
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
                        // The keyboard forced open here is what the search-close handler hides
                        // again.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }

                    // Returning false reports the item as not consumed by this listener.
                    return false;
                }
            });

            final ListView listView = ButterKnife.findById(dialogView, R.id.dialog_list_view);
            keywordsAdapter = new FilterMultipleItemsAdapter(getContext());
            // setFilters must have been called before the first show, since filters is read here
            // with no null check.
            if( filters.size() > 0 ) {
                for (Filter f : filters) {
                    keywordsAdapter.add(f.getName());
                }
            }
            listView.setAdapter(keywordsAdapter);
        }

        super.show();
    }

    public FilterCollection getFilters() {
        return filters;
    }

    public void setFilters(FilterCollection filters) {
        this.filters = filters;
    }

    /**
     * Sends a request only for input of two or more characters: "j" sends nothing, "ja" queries
     * the server, and null sends nothing.
     */
    private void loadKeywordSuggestions( String keyword ) {
        if(keyword != null && keyword.length() > 1 ) {
            apiClient.autocompleteSearchKeywords(keyword, new CyviVanApiResponseHandler<HashMap<String, ArrayList<String>>>(getContext(), HashMap.class) {
                @Override
                public void onSuccess(ApiResponseInterface<HashMap<String, ArrayList<String>>> response) {

                    // Old suggestions are dropped before the result is checked, so a missing or
                    // empty "tags" list leaves nothing to suggest.
                    suggestionsAdapter.clear();

                    if( response.getData().get("tags") != null && response.getData().get("tags").size() > 0 ) {
                        suggestionsAdapter.addAll(response.getData().get("tags"));
                        suggestionsAdapter.notifyDataSetChanged();

                        // Detaches and reattaches the adapter so the text view binds to the
                        // refreshed list, then opens the dropdown without waiting for another
                        // keystroke.
                        searchInput.setAdapter(null);
                        searchInput.setAdapter(suggestionsAdapter);
                        searchInput.showDropDown();
                    }
                }
            });
        }
    }
}
