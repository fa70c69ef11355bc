/*
 * Builds a dialog that lets the user pick several filters from a shared FilterCollection, using a
 * multiple-choice adapter. The dialog is built on the first show. When the toolbar's navigation
 * button is tapped, the adapter's items are written back into that same collection, the submit
 * listener is told, and the dialog is dismissed. setFilters must be called before the first show,
 * because the list is seeded from the field at that moment and the tap handler clears it.
 */
package ro.cyvivan.app.modules.company.cvsearch.manager;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.common.FilterCollection;
import ro.cyvivan.app.modules.company.cvsearch.adapter.FilterMultipleChoiceAdapter;
import ro.cyvivan.components.view.DialogManager;

public class MultipleChoiceFilterDialogManager extends DialogManager {

    private static final String TAG = MultipleChoiceFilterDialogManager.class.getSimpleName();

    private String title;
    private FilterCollection filters;
    private FilterMultipleChoiceAdapter itemsAdapter;

    public MultipleChoiceFilterDialogManager(Context context, String title) {
        super(context);

        this.title = title;
    }

    @Override
    public void show() {
        // The dialog and adapter are built only once. Later show calls reuse them, so a collection
        // passed to setFilters after the first show is never loaded into the list.
        if (getDialog() == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppBaseTheme);

            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter_multiple_choice, null);
            dialogBuilder.setView(dialogView);

            setDialog(dialogBuilder.create());
            // With cancel turned off, back presses and taps outside do not close the dialog, so
            // the navigation button is the way out that writes the selection back.
            getDialog().setCancelable(false);

            Toolbar dialogToolbar = ButterKnife.findById(dialogView, R.id.toolbar);
            dialogToolbar.setTitle(title);
            dialogToolbar.inflateMenu(R.menu.cv_search);
            dialogToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // This clears the caller's own collection in place, since it is the object
                    // given to setFilters. If the adapter is missing or empty, the collection is
                    // left empty.
                    filters.clear();

                    if (itemsAdapter != null && itemsAdapter.getCount() > 0) {
                        filters.addAll(itemsAdapter.getItems());
                    }

                    // The listener runs after the collection has been refilled, so it sees the
                    // submitted filters.
                    if (getOnSubmitListener() != null) {
                        getOnSubmitListener().onSubmit();
                    }

                    getDialog().dismiss();

                }

            });

            ListView listView = ButterKnife.findById(dialogView, R.id.dialog_list_view);

            itemsAdapter = new FilterMultipleChoiceAdapter(getContext());
            // The adapter starts with every filter in the collection, not only the selected ones.
            itemsAdapter.addAll(filters);

            listView.setAdapter(itemsAdapter);
        }

        super.show();
    }

    public FilterCollection getFilters() {
        return filters;
    }

    public void setFilters(FilterCollection filters) {
        this.filters = filters;
    }
}
