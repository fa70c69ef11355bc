/*
 * Drives a job-actions toolbar with apply, save, remove and share text buttons. Each button sends
 * one action code from JobActionsManagerInterface to the base class's performAction.
 * disableActions and enableActions show or collapse single buttons by code, while show and hide
 * toggle the whole inflated bar. After a removal, undo is offered through a snackbar anchored on
 * the activity's action_buttons view. That snackbar is the shared state: setCurrentItem and hide
 * both dismiss it and reset the bar's vertical offset, so the undo offer does not outlive the item
 * or the visible bar.
 */
package ro.cyvivan.app.modules.candidate.job.manager.actions;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;
import java.util.Observer;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.candidate.job.manager.JobListManager;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.app.modules.common.util.SnackbarUtils;

public class JobActionsLargeApplyButtonToolbarManager extends AbstractJobActionsManager implements Observer {

    @BindView(R.id.action_apply_job_text)
    TextView applyView;
    @BindView(R.id.action_save_job_text)
    TextView saveView;
    @BindView(R.id.action_remove_job_text)
    TextView removeView;
    @BindView(R.id.action_share_job_text)
    TextView shareView;

    /**
     * Root view returned by the base setupViews; show, hide and disableToolBar dereference it, so
     * setupViews must have run first.
     */
    private View actionsView;
    /**
     * Pending undo offer for the last removal, or null when none was built or it has been cleared.
     */
    private Snackbar undoSnackbar;

    public JobActionsLargeApplyButtonToolbarManager(Activity context, ViewGroup parent, JobListManager listManager) {
        super(context, parent, listManager);
    }

    @Override
    public void setCurrentItem(int newItem) {
        super.setCurrentItem(newItem);

        // Clears any vertical translation left on action_buttons and drops a visible undo
        // snackbar, so moving to another item stops offering undo for the previous one.
        getContext().findViewById(R.id.action_buttons).setTranslationY(0);
        if (undoSnackbar != null && undoSnackbar.isShown()) {
            undoSnackbar.dismiss();
            undoSnackbar = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toolbar_job_actions_large_apply;
    }

    @Override
    protected View setupViews(ViewGroup parent) {

        // The base class inflates the layout named by getLayoutResId; binding has to follow
        // because the annotated fields are looked up inside the returned view.
        actionsView = super.setupViews(parent);
        ButterKnife.bind(this, actionsView);

        // Each button gets its label here, and its click passes a single action code to
        // performAction with no job argument, unlike the undo path below.
        applyView.setText(getContext().getString(R.string.jobs_apply));
        applyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction(APPLY);
            }
        });

        removeView.setText(getContext().getString(R.string.jobs_remove));
        removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction(REMOVE);
            }
        });

        saveView.setText(getContext().getString(R.string.jobs_save_job));
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction(SAVE);
            }
        });

        shareView.setText(getContext().getString(R.string.jobs_share));
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction(SHARE);
            }
        });

        return actionsView;
    }

    @Override
    public void disableToolBar() {
        // The base call runs first; the bar is then hidden only if it is showing, and hide also
        // clears any undo snackbar.
        super.disableToolBar();
        if (actionsView.getVisibility() == View.VISIBLE) {
            hide();
        }
    }

    @Override
    public AbstractJobActionsManager disableActions(Integer... disabledActions) {

        // Codes are matched by boxed equality, so duplicates are harmless and an empty call
        // changes nothing; UNDO is ignored since this bar has no undo button. Example:
        // disableActions(APPLY, SHARE) sets applyView and shareView to GONE, and the remaining
        // buttons close the gap.
        List<Integer> actionsToDisable = Arrays.asList(disabledActions);

        if (actionsToDisable.contains(APPLY)) {
            applyView.setVisibility(View.GONE);
        }
        if (actionsToDisable.contains(SAVE)) {
            saveView.setVisibility(View.GONE);
        }
        if (actionsToDisable.contains(REMOVE)) {
            removeView.setVisibility(View.GONE);
        }
        if (actionsToDisable.contains(SHARE)) {
            shareView.setVisibility(View.GONE);
        }

        // Returning the manager lets callers chain disable and enable calls.
        return JobActionsLargeApplyButtonToolbarManager.this;
    }

    @Override
    public AbstractJobActionsManager enableActions(Integer... enabledActions) {
        // Mirror of disableActions: only the listed buttons become VISIBLE, and every other button
        // keeps its current visibility.
        List<Integer> actionsToEnable = Arrays.asList(enabledActions);


        if (actionsToEnable.contains(APPLY)) {
            applyView.setVisibility(View.VISIBLE);
        }
        if (actionsToEnable.contains(SAVE)) {
            saveView.setVisibility(View.VISIBLE);
        }
        if (actionsToEnable.contains(REMOVE)) {
            removeView.setVisibility(View.VISIBLE);
        }
        if (actionsToEnable.contains(SHARE)) {
            shareView.setVisibility(View.VISIBLE);
        }

        return JobActionsLargeApplyButtonToolbarManager.this;
    }


    @Override
    protected void onJobShared(Job job) {
    }

    @Override
    protected void onAppliedToJob(Job job) {
    }

    @Override
    protected void onJobSaved(Job job) {
    }

    @Override
    protected void onJobRemoved(final Job job) {
        // Each removal builds a new snackbar anchored on action_buttons and stores it, replacing
        // whatever undoSnackbar held before.
        undoSnackbar = SnackbarUtils.buildSnackbar(
                getContext(),
                getContext().findViewById(R.id.action_buttons),
                getContext().getString(R.string.jobs_job_removed),
                getContext().getString(R.string.undo_title),
                new Runnable() {
                    @Override
                    public void run() {
                        // On undo the bar's offset is cleared, and the action is re-run as UNDO on
                        // getLastRemovedJob() as it stands at click time, not on the job
                        // parameter.
                        getContext().findViewById(R.id.action_buttons).setTranslationY(0);
                        performAction(getLastRemovedJob(), UNDO);
                    }
                }
        );
        undoSnackbar.show();
    }

    @Override
    protected void onJobUndoRemove(Job job) {
    }

    @Override
    public void show() {
        // Showing is refused while isToolBarEnabled() reports false, so a disabled toolbar stays
        // hidden.
        if (isToolBarEnabled()) {
            actionsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        actionsView.setVisibility(View.GONE);
        // Unlike setCurrentItem, the snackbar is dismissed whether or not it is currently shown,
        // then the offset is reset and the reference dropped.
        if (undoSnackbar != null) {
            undoSnackbar.dismiss();
            getContext().findViewById(R.id.action_buttons).setTranslationY(0);
            undoSnackbar = null;
        }
    }
}
