/*
 * Runs the job-card actions (save, remove, apply, undo remove, share) against the API and keeps
 * the job list in step with the results. An action enters through performAction, which checks the
 * listener's veto and a single in-progress flag before dispatching on the numeric code. Save,
 * remove, undo and in-app apply each send a request whose JobApiResponseHandler clears that flag
 * in onFinish and, on success, edits the list through the JobListManager and calls a subclass
 * hook. Applying to a job with questions first opens an interview dialog, whose apply button
 * re-enters applyToJob with the collected answers. Subclasses supply the layout, the visibility
 * and which actions are enabled.
 */
package ro.cyvivan.app.modules.candidate.job.manager.actions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.eventmanager.Event;
import ro.cyvivan.app.components.event.EventDispatcher;
import ro.cyvivan.app.components.network.api.client.CyviVanApiClient;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.util.string.StringUtil;
import ro.cyvivan.app.modules.candidate.cv.MyCvEditModeActivity;
import ro.cyvivan.app.modules.candidate.job.manager.JobListManager;
import ro.cyvivan.app.modules.candidate.job.manager.JobListType;
import ro.cyvivan.app.modules.candidate.object.InterviewAnswer;
import ro.cyvivan.app.modules.candidate.object.InterviewQuestion;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.app.modules.common.util.DialogUtils;

/**
 * Implements Observer so that update can hide the actions once the observed list manager has no
 * items left.
 */
public abstract class AbstractJobActionsManager implements JobActionsManagerInterface, Observer {
    private Activity context;
    /**
     * Position in the list manager of the job the actions apply to; -1 until setCurrentItem picks
     * one, and undo re-inserts the restored job at this position.
     */
    private int currentItem = -1;
    private JobListType jobListType;
    /**
     * Guards against overlapping actions. It is set in performAction or by the interview apply
     * button. It is cleared when a request finishes, or right away for actions that do not wait
     * for one, such as share, opening the interview dialog, or an external apply URL that fails to
     * open.
     */
    private boolean actionInProgress = false;
    private boolean toolBarEnabled = true;
    private int jobWrapperLayoutId;

    private EventDispatcher eventDispatcher;
    private CyviVanApiClient apiClient;
    private JobListManager listManager;
    private OnJobActionListener onJobActionListener;
    /**
     * Parameters sent with every request; save, remove and undo pass this map itself, while in-app
     * apply sends a copy with the answers added.
     */
    private HashMap<String, Object> defaultParams = new HashMap<>();
    /**
     * Job from the most recent successful remove, which subclasses read through getLastRemovedJob
     * to offer undo; cleared after a successful undo.
     */
    private Job lastRemovedJob;
    private Dialog interviewDialog;

    /**
     * Response handler that remembers which job the request concerns and ties the request to the
     * in-progress flag: onFinish clears it so the next action is accepted.
     */
    private class JobApiResponseHandler<T> extends CyviVanApiResponseHandler<T> {
        private Job job;

        public JobApiResponseHandler(Job job, Context context, Class<?>... dataClasses) {
            super(context, dataClasses);
            this.job = job;
        }

        public Job getJob() {
            return job;
        }

        @Override
        public void onStart() {
            super.onStart();
            showProgressBar();
        }

        @Override
        public void onFinish() {
            super.onFinish();

            actionInProgress = false;
            hideProgressBar();
        }
    }

    public AbstractJobActionsManager(Activity context, ViewGroup parent, JobListManager listManager) {
        this.listManager = listManager;
        this.context = context;

        // setupViews is called from this constructor, so a subclass override runs before the
        // subclass's own field initializers have run.
        setupViews(parent);
    }

    @LayoutRes
    abstract protected int getLayoutResId();

    abstract protected void onJobSaved(Job job);

    abstract protected void onJobRemoved(Job job);

    abstract protected void onJobUndoRemove(Job job);

    abstract protected void onJobShared(Job lastSharedJob);

    abstract protected void onAppliedToJob(Job job);

    public abstract AbstractJobActionsManager disableActions(Integer... actions);

    public abstract AbstractJobActionsManager enableActions(Integer... actions);

    public abstract void hide();

    public abstract void show();

    /**
     * Override this one in order to change how the actions are set up, if needed
     */
    protected View setupViews(ViewGroup parent) {
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // toolbar root rather than the parent.
        View toolbar = getContext().getLayoutInflater().inflate(getLayoutResId(), parent, false);
        parent.addView(toolbar);

        return toolbar;
    }


    public void performAction(int action) {
        // Uses the job at currentItem, so a position should be set first; currentItem starts at
        // -1.
        performAction(listManager.getItem(currentItem), action);
    }

    protected void performAction(Job job, int action) {
        // An action is dropped without feedback while another is still running, or when the
        // listener rejects it for this job.
        if ((actionInProgress) || (
            onJobActionListener != null && !onJobActionListener.validateAction(job, action)
        )) {
            return;
        }

        // Set before dispatching so that a second tap during the request is ignored; each branch
        // below, or its response handler, clears it again.
        actionInProgress = true;

        // Codes: 1 save, 2 remove, 3 apply, 4 undo remove, 5 share; any other code sends nothing.
        switch(action) {
            case 1 :
                saveJob(job);
                break;

            case 2 :
                removeJob(job);
                break;

            case 3 :
                applyToJob(job);
                break;

            case 4 :
                undoRemoveJob(job);
                break;

            case 5 :
                actionInProgress = false; // set as false so the user can do other actions while sharing the job

                publishEvent("shareJob", job);
                // Share sends the job's URL as plain text through the system share intent; no API
                // request is made.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, job.getInfo().getUrl());
                share.setType("text/plain");
                context.startActivity(share);

                onJobShared(job);
                break;
        }
    }

    private void applyToJob(Job job) {
        applyToJob(job, new ArrayList<InterviewAnswer>());
    }

    /**
     * Three outcomes: a job with an apply URL is handed off to email or a browser and then
     * removed; a job with questions and no answers yet opens the interview dialog; otherwise the
     * application is posted with any answers.
     */
    private void applyToJob(Job job, final ArrayList<InterviewAnswer> answers) {
        // if it's extern
        if (!TextUtils.isEmpty(job.getInfo().getApplyUrl())) {
            eventDispatcher.publishEvent(new Event("applyToJob", "ExternJobPage"));

            // extern with email
            if (StringUtil.isEmailValid(job.getInfo().getApplyUrl())) {
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + job.getInfo().getApplyUrl()));
                // Opens a chooser for the mailto intent rather than a default app, with the mail
                // address taken from the apply URL.
                context.startActivity(Intent.createChooser(i, getContext().getString(R.string.msg_open_with)));

            // extern with url
            } else {
                // Opening the URL can throw, for example when no installed app handles it. The
                // user then gets a toast and the job is kept.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(job.getInfo().getApplyUrl()));
                    context.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(context, getContext().getString(R.string.msg_incorrect_applyurl), Toast.LENGTH_SHORT).show();
                    actionInProgress = false;
                    return;
                }
            }

            // After the hand-off the job is removed on the server and from the list, since the
            // application itself happens outside the app.
            apiClient.removeJob(job, getDefaultParams(), new JobApiResponseHandler<Void>(job, context, Void.class) {
                @Override
                public void onSuccess(ApiResponseInterface<Void> response) {
                    listManager.removeItem(getJob());

                    if (listManager.isJobDeepLink()) { // if it's a deep link we reload the list as well
                        listManager.rePopulateViews();
                    }
                }
            });

            // Cleared right away rather than waiting for the removal response; the handler's
            // onFinish clears it again.
            actionInProgress = false;

        // not extern
        } else {
            // handles the online interview
            if (job.getQuestions().size() > 0 && answers.size() == 0) { // check if there are any questions
                // The call from performAction always passes empty answers, so a job with questions
                // reaches the dialog first; the dialog's apply button calls back with non-empty
                // answers.
                showInterviewDialog(job); // show the interview dialog

                actionInProgress = false; // need to turn this off in order to be able to apply to the job from dialog

            // it's just a normal application
            } else {
                if (listManager.isJobDeepLink() && (job.getUserContext().isAppliedBefore() || !job.isValid())) { // if it's a deep link to a job already applied to or no longer valid, we reload the list
                    listManager.rePopulateViews();
                }

                // A copy of the shared default map, so answers stay with this request only.
                HashMap<String, Object> params = new HashMap<>(getDefaultParams());
                // add interview to params
                if (answers.size() > 0) {
                    for (InterviewAnswer answer : answers) {
                        // Each answer becomes a key built from its question id: for example,
                        // question id 7 answered "yes" adds answer[7] = "yes".
                        params.put("answer["+answer.getQuestionId()+"]", answer.getAnswer());
                    }
                }

                apiClient.applyToJob(job, params, new JobApiResponseHandler<Void>(job, context, Void.class) {
                    // Answers are handed in through setAnswers so onFinish can tell whether the
                    // request came from the interview dialog.
                    private ArrayList<InterviewAnswer> answers;

                    JobApiResponseHandler setAnswers(ArrayList<InterviewAnswer> answers) {
                        this.answers = answers;
                        return this;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // if there were questions, hide the dialog
                        if (answers.size() > 0) {
                            hideInterviewDialog();
                        }

                        hideProgressBar();
                    }

                    @Override
                    public void onFailure(ApiResponseInterface<Void> response) {
                        if (response.getStatusCode() == 422) { // if user does not have CV
                            eventDispatcher.publishEvent(new Event("applyToJobFailedNoCv", getJob()));

                            // The server message is rendered as HTML, and the dialog cannot be
                            // cancelled, so the user must pick either edit CV or cancel.
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

                            dialogBuilder.setTitle(context.getString(R.string.msg_error)).setCancelable(false).setMessage(Html.fromHtml(response.getMessage()))
                                .setPositiveButton(context.getString(R.string.cv_edit_my_cv), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        eventDispatcher.publishEvent(new Event("applyToJobFailedNoCv.EditCv"));

                                        dialog.dismiss();
                                        Intent intent = new Intent(context, MyCvEditModeActivity.class);
                                        // Tells the CV editor that it was opened to complete an
                                        // application.
                                        intent.putExtra("EDIT_CV_FOR_APPLICATION", true);
                                        context.startActivity(intent);
                                    }
                                })
                                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        eventDispatcher.publishEvent(new Event("applyToJobFailedNoCv.Cancel"));
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        } else {
                            DialogUtils.buildErrorDialog(context, response.getMessage()).show();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponseInterface<Void> response) {
                        if (listManager.isJobDeepLink()) { // if it's a deep link we reload the list as well
                            listManager.rePopulateViews();
                        } else {
                            listManager.removeItem(getJob());
                        }

                        // The event, the toast and the onAppliedToJob hook run only after the
                        // server accepted the application.
                        eventDispatcher.publishEvent(new Event("applyToJob", getJob()));
                        showConfirmationMessage(context.getString(R.string.jobs_application_successful_short));

                        onAppliedToJob(getJob());
                    }
                }.setAnswers(answers));
            }
        }
    }

    private void saveJob(Job job) {
        apiClient.saveJob(job, getDefaultParams(), new JobApiResponseHandler<Void>(job, context, Void.class) {
            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                // A saved job leaves the current list before the deep-link rebuild, the event and
                // the subclass hook.
                listManager.removeItem(getJob());

                if (listManager.isJobDeepLink()) { // if it's a deep link we reload the list as well
                    listManager.rePopulateViews();
                }

                publishEvent("saveJob", getJob());
                showConfirmationMessage(context.getString(R.string.jobs_job_saved));
                onJobSaved(getJob());
            }

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                // The base handler's failure handling runs first, then an error dialog shows the
                // server message.
                super.onFailure(response);
                DialogUtils.buildErrorDialog(context, response.getMessage()).show();
            }
        });
    }

    private void removeJob(Job job) {
        apiClient.removeJob(job, getDefaultParams(), new JobApiResponseHandler<Void>(job, context, Void.class) {
            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                listManager.removeItem(getJob());
                // Stored before the hook runs so a subclass offering undo can read it through
                // getLastRemovedJob.
                lastRemovedJob = getJob();

                if (listManager.isJobDeepLink()) { // if it's a deep link we reload the list as well
                    listManager.rePopulateViews();
                }

                publishEvent("removeJob", lastRemovedJob);
                onJobRemoved(getJob());
            }

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                super.onFailure(response);
                DialogUtils.buildErrorDialog(context, response.getMessage()).show();
            }
        });
    }

    private void undoRemoveJob(Job job) {
        apiClient.undoRemoveJob(job, getDefaultParams(), new JobApiResponseHandler<Void>(job, context, Void.class) {
            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                super.onSuccess(response);

                lastRemovedJob = null;
                // Re-inserted at the currently selected position, which is not necessarily where
                // it was removed from.
                listManager.addItem(currentItem, getJob());

                // send event
                publishEvent("undoRemoveJob", getJob());
                showConfirmationMessage(context.getString(R.string.jobs_job_restored));
                onJobUndoRemove(getJob());
            }

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                super.onFailure(response);
                DialogUtils.buildErrorDialog(context, response.getMessage()).show();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showInterviewDialog(Job job) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.SearchDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_interview, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);

        interviewDialog = dialogBuilder.create();

        dialogView.findViewById(R.id.interview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; no application is sent.
                interviewDialog.dismiss();
            }
        });

        TextView interviewTitle = (TextView) dialogView.findViewById(R.id.interview_title);
        interviewTitle.setText(context.getString(R.string.jobs_online_interview));

        TextView interviewApply = (TextView) dialogView.findViewById(R.id.interview_apply);
        interviewApply.setText(getContext().getString(R.string.jobs_apply).toUpperCase());

        final LinearLayout mainLayout = (LinearLayout) dialogView.findViewById(R.id.interview_layout);

        for (int i=0; i < job.getQuestions().size(); i++) {
            InterviewQuestion q = job.getQuestions().get(i);
            LinearLayout questionLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.interview_question, null);

            TextView questionTitle = (TextView) questionLayout.findViewById(R.id.interview_question_title);
            // Questions are numbered from 1: the first reads "#1 " followed by its text.
            questionTitle.setText("#" + (i + 1) + " " + q.getQuestion());

            EditText questionAnswer = (EditText) questionLayout.findViewById(R.id.interview_question_answer);
            questionAnswer.setHint(getContext().getString(R.string.jobs_write_your_answer));
            questionAnswer.setHintTextColor(ContextCompat.getColor(context, R.color.disabled_grey));
            // The tag links the field to its question id, so answers can be collected by walking
            // the layout's children in order.
            questionAnswer.setTag(new InterviewAnswer(q.getId(), ""));

            mainLayout.addView(questionLayout);
        }

        dialogView.findViewById(R.id.interview_apply).setOnClickListener(new View.OnClickListener() {
            // The job is passed in through setJob so the click handler keeps the job the dialog
            // was built for.
            private Job job;

            View.OnClickListener setJob(Job job) {
                this.job = job;
                return this;
            }

            @Override
            public void onClick(View v) {
                ArrayList<InterviewAnswer> answers = new ArrayList<>();
                boolean validAnswers = true;

                int childCount = mainLayout.getChildCount();

                // Answers are trimmed, and collection stops at the first empty one, which makes
                // the whole set invalid. For example, with three questions and the second left
                // blank, the error dialog is shown and nothing is sent.
                if (childCount > 0) {
                    for (int i=0; i < childCount; i++) {
                        EditText answerLayout = (EditText) mainLayout.getChildAt(i).findViewById(R.id.interview_question_answer);
                        InterviewAnswer answerObj = (InterviewAnswer) answerLayout.getTag();
                        answerObj.setAnswer(answerLayout.getText().toString().trim());
                        answers.add(answerObj);

                        if (TextUtils.isEmpty(answerObj.getAnswer())) {
                            validAnswers = false;
                            break;
                        }
                    }
                }

                if (validAnswers) {
                    // This click does not go through performAction, so it checks and sets the
                    // in-progress flag itself to stop a double submission.
                    if (!actionInProgress) {
                        actionInProgress = true;
                        applyToJob(job, answers);
                    }
                } else {
                    DialogUtils.buildErrorDialog(context, getContext().getString(R.string.jobs_application_failed_no_interview)).show();
                }
            }
        }.setJob(job));

        interviewDialog.show();
    }

    private void hideInterviewDialog() {
        // The field is cleared only when the dialog was still showing.
        if (interviewDialog != null && interviewDialog.isShowing()) {
            interviewDialog.dismiss();
            interviewDialog = null;
        }
    }

    protected void showConfirmationMessage(String message) {
        // An empty or null message produces no toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void publishEvent(String eventId, Job job) {
        // Events are skipped when no dispatcher has been set.
        if (eventDispatcher != null) {
            eventDispatcher.publishEvent(new Event(eventId, job));
        }
    }

    public void update(Observable observable, Object data) {
        // Notifications from any other observable are ignored; only the list manager emptying
        // hides the actions.
        if (listManager.equals(observable)) {
            if (listManager.getItemCount() == 0) { // hide the layout
                hide();
            }
        }
    }

    private void showProgressBar() {

    }

    private void hideProgressBar() {

    }

    public void disableToolBar() {
        this.toolBarEnabled = false;
    }

    public void enableToolBar() {
        this.toolBarEnabled = true;
    }

    public Activity getContext() {
        return this.context;
    }

    public boolean isToolBarEnabled() {
        return this.toolBarEnabled;
    }

    public Job getLastRemovedJob() {
        return this.lastRemovedJob;
    }

    public AbstractJobActionsManager setApiClient(CyviVanApiClient apiClient) {
        this.apiClient = apiClient;
        return this;
    }

    public AbstractJobActionsManager setEventDispatcher(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
        return this;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        // The viewJob event fires only for a position other than -1 that is below the item count,
        // and only with a dispatcher set; the position is stored in every case.
        if (position != -1 && eventDispatcher != null) {
            if (getListManager().getItemCount() > position) {
                eventDispatcher.publishEvent(new Event("viewJob", getListManager().getItem(position)));
            }
        }

        this.currentItem = position;
    }

    /**
     * Returns the live map, so changes made by the caller affect later requests.
     */
    public HashMap<String, Object> getDefaultParams() {
        return defaultParams;
    }

    /**
     * Replaces the map by reference, so later requests use the caller's map.
     */
    public void setDefaultParams(HashMap<String, Object> defaultParams) {
        this.defaultParams = defaultParams;
    }

    public JobListType getJobListType() {
        return jobListType;
    }

    public AbstractJobActionsManager setJobListType(JobListType jobListType) {
        this.jobListType = jobListType;
        return this;
    }

    public OnJobActionListener getOnJobActionListener() {
        return onJobActionListener;
    }

    public AbstractJobActionsManager setOnJobActionListener(OnJobActionListener onJobActionListener) {
        this.onJobActionListener = onJobActionListener;
        return this;
    }

    public JobListManager getListManager() {
        return listManager;
    }

    /**
     * Defaults are no action-bar handling and no menu items; subclasses may override these.
     */
    public boolean handlesActionBar() {
        return false;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public int getJobWrapperLayoutId() {
        return jobWrapperLayoutId;
    }

    public AbstractJobActionsManager setJobWrapperLayoutId(int jobWrapperLayoutId) {
        this.jobWrapperLayoutId = jobWrapperLayoutId;
        return this;
    }
}
