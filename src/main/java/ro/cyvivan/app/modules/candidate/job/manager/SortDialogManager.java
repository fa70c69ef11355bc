/*
 * Shows a sort-order dialog with relevance, distance and recency choices. On OK it stores the
 * checked value in sort, publishes "sortJobsDone" and calls the submit listener. Each show first
 * publishes "sortJobsStart" with the current value. The dialog is built once, with sort defaulting
 * to relevance and the matching radio checked; later shows reuse it as it is.
 */
package ro.cyvivan.app.modules.candidate.job.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.eventmanager.Event;
import ro.cyvivan.app.components.event.EventDispatcher;
import ro.cyvivan.components.view.DialogManager;

public class SortDialogManager extends DialogManager {

    /**
     * These strings are the values stored in sort and sent with the sort events.
     */
    private static final String SORT_BY_RECENCY = "recency";
    private static final String SORT_BY_DISTANCE = "distance";
    private static final String SORT_BY_RELEVANCE = "relevance";
    private final EventDispatcher eventDispatcher;
    private String sort;

    public SortDialogManager(Context context, EventDispatcher eventDispatcher) {
        super(context);
        this.eventDispatcher = eventDispatcher;
    }

    public void show() {
        // The start event is published before the default is applied. On the first call it carries
        // whatever sort was set beforehand, possibly null.
        if (eventDispatcher != null) {
            eventDispatcher.publishEvent(new Event("sortJobsStart", getSort()));
        }
        if (getDialog() == null) {
            // The default applies only while building the dialog, so a value set earlier through
            // setSort is kept.
            if (TextUtils.isEmpty(getSort())) {
                setSort(SORT_BY_RELEVANCE);
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            final View dialogView = LayoutInflater.from(getContext())
                    .inflate(R.layout.dialog_sort, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setTitle(getContext().getString(R.string.order_by));
            dialogBuilder.setCancelable(true);
            dialogBuilder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    RadioGroup rg = (RadioGroup)dialogView.findViewById(R.id.layout_sort_by);
                    if (rg != null) {
                        // With no radio checked, getCheckedRadioButtonId returns -1, which matches
                        // no case and leaves sort unchanged.
                        switch (rg.getCheckedRadioButtonId()) {
                            case R.id.sort_by_relevance:
                                setSort(SORT_BY_RELEVANCE);
                                break;
                            case R.id.sort_by_distance:
                                setSort(SORT_BY_DISTANCE);
                                break;
                            case R.id.sort_by_recency:
                                setSort(SORT_BY_RECENCY);
                                break;
                        }
                        if (eventDispatcher != null) {
                            eventDispatcher.publishEvent(new Event("sortJobsDone", getSort()));
                        }
                        // The listener runs only when a sort value is set.
                        if (!TextUtils.isEmpty(getSort()) && getOnSubmitListener() != null) {
                            getOnSubmitListener().onSubmit();
                        }
                    }
                }
            });
            setDialog(dialogBuilder.create());

            // The radios are checked from sort only here, at build time. Reopening shows whatever
            // was last checked on screen, including a choice that was cancelled.
            RadioButton sortByRelevance = (RadioButton)dialogView.findViewById(R.id.sort_by_relevance);
            sortByRelevance.setText(getContext().getString(R.string.order_by_relevance));
            sortByRelevance.setChecked(SORT_BY_RELEVANCE.equals(getSort()));

            RadioButton sortByDistance = (RadioButton)dialogView.findViewById(R.id.sort_by_distance);
            sortByDistance.setText(getContext().getString(R.string.order_by_distance));
            sortByDistance.setChecked(SORT_BY_DISTANCE.equals(getSort()));

            RadioButton sortByRecency = (RadioButton)dialogView.findViewById(R.id.sort_by_recency);
            sortByRecency.setText(getContext().getString(R.string.order_by_recency));
            sortByRecency.setChecked(SORT_BY_RECENCY.equals(getSort()));
        }
        super.show();
    }

    /**
     * Package-private accessors; sort holds one of the three constants once the dialog has been
     * built.
     */
    String getSort() {
        return sort;
    }

    void setSort(String sort) {
        this.sort = sort;
    }
}
