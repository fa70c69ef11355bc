/*
 * Drives the standard job-actions toolbar, whose apply, save, remove, share and undo text buttons
 * each send an action code to the base class's performAction. enableActions and disableActions
 * show or collapse individual buttons by code. Undo is offered inline rather than in a snackbar.
 * The undo button starts disabled, a removal shows a confirmation message and enables it, and an
 * undo-remove disables it again. show and hide only toggle the inflated bar, and show is gated on
 * isToolBarEnabled.
 */
package ro.cyvivan.app.modules.candidate.job.manager.actions;

import android.app.Activity;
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

public class JobActionsToolbarManager extends AbstractJobActionsManager implements Observer {

    @BindView(R.id.action_apply_job_text)
    TextView applyView;
    @BindView(R.id.action_save_job_text)
    TextView saveView;
    @BindView(R.id.action_remove_job_text)
    TextView removeView;
    @BindView(R.id.action_share_job_text)
    TextView shareView;
    @BindView(R.id.action_undo_remove_job_text)
    TextView undoView;

    /**
     * Root of the inflated toolbar, set in setupViews; show, hide and disableToolBar rely on it
     * being non-null.
     */
    private View actionsView;

    public JobActionsToolbarManager(Activity context, ViewGroup parent, JobListManager listManager) {
        super(context, parent, listManager);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toolbar_job_actions;
    }

    @Override
    protected View setupViews(ViewGroup parent) {

        // The base class inflates the layout from getLayoutResId; binding must come afterwards so
        // the fields resolve inside that view.
        actionsView = super.setupViews(parent);
        ButterKnife.bind(this, actionsView);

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

        saveView.setText(getContext().getString(R.string.save));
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

        undoView.setText(getContext().getString(R.string.undo_title));
        undoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo passes the job explicitly to the two-argument performAction, taking
                // getLastRemovedJob() at click time, unlike the other buttons.
                performAction(getLastRemovedJob(), UNDO);
            }
        });
        // Starts disabled so undo cannot be tapped before any removal; onJobRemoved enables it and
        // onJobUndoRemove disables it.
        undoView.setEnabled(false);

        return actionsView;
    }

    @Override
    public void disableToolBar() {
        // After the base call the bar is hidden only when visible; here hide just sets it to GONE.
        super.disableToolBar();
        if (actionsView.getVisibility() == View.VISIBLE) {
            hide();
        }
    }

    @Override
    public AbstractJobActionsManager disableActions(Integer... disabledActions) {

        // Unlike the large-apply variant, UNDO is a recognised code here and collapses the undo
        // button. Example: disableActions(UNDO, REMOVE) sets undoView and removeView to GONE and
        // leaves the rest untouched; an empty call does nothing.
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
        if (actionsToDisable.contains(UNDO)) {
            undoView.setVisibility(View.GONE);
        }
        if (actionsToDisable.contains(SHARE)) {
            shareView.setVisibility(View.GONE);
        }

        return JobActionsToolbarManager.this;
    }

    @Override
    public AbstractJobActionsManager enableActions(Integer... enabledActions) {
        // Sets only the listed buttons VISIBLE. Visibility is separate from undoView's enabled
        // flag, so a visible undo button can still be disabled.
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
        if (actionsToEnable.contains(UNDO)) {
            undoView.setVisibility(View.VISIBLE);
        }
        if (actionsToEnable.contains(SHARE)) {
            shareView.setVisibility(View.VISIBLE);
        }
        return JobActionsToolbarManager.this;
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
    protected void onJobRemoved(Job job) {
        // The message goes through the base class's showConfirmationMessage, and undo then stays
        // tappable until onJobUndoRemove runs.
        showConfirmationMessage(getContext().getString(R.string.jobs_job_removed));
        undoView.setEnabled(true);
    }

    @Override
    protected void onJobUndoRemove(Job job) {
        undoView.setEnabled(false);
    }

    @Override
    public void show() {
        if (isToolBarEnabled()) {
            actionsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        // No undo state is touched on hide, so an enabled undo button is still enabled when the
        // bar is shown again.
        actionsView.setVisibility(View.GONE);
    }
}
