/*
 * Builds a dialog that lists a shared FilterCollection in a single-choice adapter, built the first
 * time it is shown. It is not cancelable. Tapping the toolbar's navigation button writes the
 * adapter's items back into that same collection, calls the submit listener and dismisses the
 * dialog. Filters must be set before the first show, since the adapter is seeded from them then.
 * Unlike the multiple-choice version, no toolbar menu is inflated.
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
import ro.cyvivan.app.modules.company.cvsearch.adapter.FilterSingleChoiceAdapter;
import ro.cyvivan.components.view.DialogManager;

public class SingleChoiceFilterDialogManager extends DialogManager {

    private String title;
    private FilterCollection filters;
    private FilterSingleChoiceAdapter typeAdapter;

    public SingleChoiceFilterDialogManager(Context context, String title) {
        super(context);

        this.title = title;
    }

    @Override
    public void show() {
        // The view, adapter and dialog are created once and then reused, so a filter set given
        // after the first show is not reloaded.
        if (getDialog() == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppBaseTheme);

            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter_single_choice, null);
            dialogBuilder.setView(dialogView);

            setDialog(dialogBuilder.create());
            getDialog().setCancelable(false);

            Toolbar dialogToolbar = ButterKnife.findById(dialogView, R.id.toolbar);
            dialogToolbar.setTitle(title);
            dialogToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The collection is emptied and refilled in place, so any holder of the same
                    // object sees the result. An empty adapter leaves it empty.
                    filters.clear();

                    if (typeAdapter != null && typeAdapter.getCount() > 0) {
                        filters.addAll(typeAdapter.getItems());
                    }

                    if (getOnSubmitListener() != null) {
                        getOnSubmitListener().onSubmit();
                    }

                    getDialog().dismiss();

                }

            });

            ListView typeListView = ButterKnife.findById(dialogView, R.id.dialog_list_view);

            typeAdapter = new FilterSingleChoiceAdapter(getContext());
            // The adapter and the collection stay separate lists until the navigation tap copies
            // one into the other.
            typeAdapter.addAll(filters);

            typeListView.setAdapter(typeAdapter);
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
