/*
 * Presents the job actions as floating action buttons placed inside each job page of the pager,
 * instead of in a separate toolbar. When the pager adapter creates a page, the buttons found in it
 * are wired to save, remove, apply and share, or hidden if that action was disabled. A successful
 * removal shows a snackbar whose undo button runs action 4 on the last removed job. Moving to
 * another page or hiding the actions dismisses that snackbar.
 */
package ro.cyvivan.app.modules.candidate.job.manager.actions;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.candidate.job.adapter.JobFabViewPagerAdapter;
import ro.cyvivan.app.modules.candidate.job.adapter.JobViewPagerAdapter;
import ro.cyvivan.app.modules.candidate.job.dialog.FabShowcaseDialogManager;
import ro.cyvivan.app.modules.candidate.job.manager.JobListManager;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.app.modules.common.util.SnackbarUtils;

public class JobActionsFabManager extends AbstractJobActionsManager {
    private Set<Integer> disabledActions = new HashSet<>();
    private Snackbar undoSnackbar;
    private FabShowcaseDialogManager fabShowcaseDialogManager;

    public JobActionsFabManager(Activity context, ViewGroup parent, JobListManager listManager) {
        super(context, parent, listManager);

        // Pages are bound only when the adapter is a JobFabViewPagerAdapter; with any other
        // adapter no buttons are wired.
        if (getListManager().getViewPagerAdapter() instanceof JobFabViewPagerAdapter) {
            ((JobViewPagerAdapter) getListManager().getViewPagerAdapter()).setOnItemInstanceListener(new JobViewPagerAdapter.OnItemInstanceListener() {
                @Override
                public void onItemInstance(Object item, int position) {
                    if (item instanceof ViewGroup) {
                        bindViews((ViewGroup) item);
                    }
                }

                @Override
                public void onItemDestroyed(Object item, int position) {

                }
            });
        }
    }

    @Override
    public boolean handlesActionBar() {
        return true;
    }

    @Override
    public void setCurrentItem(int position) {
        super.setCurrentItem(position);

        // hide undoSnackbar if it's visible
        if (undoSnackbar != null && undoSnackbar.isShown()) {
            // The snackbar is dismissed as soon as the position changes, so undo is reachable only
            // while this position stays current, and the restored job goes back at that position.
            undoSnackbar.dismiss();
            undoSnackbar = null;
        }
    }

    private void bindViews(ViewGroup parent) {
        // Buttons are bound once per page, when it is created, so later enableActions or
        // disableActions calls affect only pages created afterwards.
        bind(parent.findViewById(R.id.remove_fab), 2);
        bind(parent.findViewById(R.id.share_fab), 5);
        bind(parent.findViewById(R.id.save_fab), 1);

        View applyFab = parent.findViewById(R.id.apply_fab);
        bind(applyFab, 3);

        // show the fab showcase only if apply is enabled as an action
        if (!disabledActions.contains(3) && fabShowcaseDialogManager == null) {
            fabShowcaseDialogManager = new FabShowcaseDialogManager(getContext());
            fabShowcaseDialogManager.showIfConditionsAreMet();
        }
    }

    private void bind(View actionView, int action) {
        // A disabled action's button is hidden, disabled and stripped of its listener.
        if (disabledActions.contains(action)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            actionView.setEnabled(false);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setEnabled(true);
            actionView.setOnClickListener(new View.OnClickListener() {
                // The action code is passed in through setAction so each listener keeps the code
                // of its own button.
                private int action;

                View.OnClickListener setAction(int action) {
                    this.action = action;
                    return this;
                }

                @Override
                public void onClick(View v) {
                    performAction(action);
                }
            }.setAction(action));
        }
    }

    @Override
    protected int getLayoutResId() {
        // No toolbar layout and no inflation in setupViews: the buttons live in the pager pages,
        // so nothing is added to the parent.
        return 0;
    }

    @Override
    protected View setupViews(ViewGroup parent) {
        return null;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // hide is also reached through update when the list becomes empty.
        if (undoSnackbar != null) {
            undoSnackbar.dismiss();
            undoSnackbar = null;
        }

        if (fabShowcaseDialogManager != null) {
            fabShowcaseDialogManager.dismiss();
        }
    }

    @Override
    public JobActionsFabManager disableActions(Integer... actions) {
        this.disabledActions.addAll(Arrays.asList(actions));

        return this;
    }

    @Override
    public JobActionsFabManager enableActions(Integer... actions) {
        this.disabledActions.removeAll(Arrays.asList(actions));
        return this;
    }

    @Override
    protected void onJobShared(Job lastSharedJob) {

    }

    @Override
    protected void onAppliedToJob(Job job) {

    }

    @Override
    protected void onJobSaved(Job job) {

    }

    @Override
    protected void onJobRemoved(Job job) {
        // The snackbar is anchored to the activity's content view. Its undo action reads
        // getLastRemovedJob when tapped, not when the snackbar is built.
        undoSnackbar = SnackbarUtils.buildSnackbar(
                getContext(),
                getContext().findViewById(android.R.id.content),
                getContext().getString(R.string.jobs_job_removed),
                getContext().getString(R.string.undo_title),
                new Runnable() {
                    @Override
                    public void run() {
                        performAction(getLastRemovedJob(), 4);
                    }
                });

        undoSnackbar.show();
    }

    @Override
    protected void onJobUndoRemove(Job job) {
        // After a successful undo, the snackbar is dismissed only if it is still visible.
        if (undoSnackbar != null && undoSnackbar.isShown()) {
            undoSnackbar.dismiss();
        }
    }
}
