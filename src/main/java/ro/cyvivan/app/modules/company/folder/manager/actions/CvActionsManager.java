/*
 * Carries out the per-candidate actions offered on list rows. Interview, remove and unblock are
 * sent to the API as folder operations, while share opens the system chooser with the candidate's
 * online CV URL. Unblock first asks for confirmation and shows the credit price. After a
 * successful API call the candidate object is updated with the returned status (and name and
 * unlocked state for unblock) and written back into its list row, then an app event is published
 * and the optional listener is told. setCurrentItem must be called before performAction(int), and
 * setApiClient before any API action, since the constructor leaves the client unset.
 */
package ro.cyvivan.app.modules.company.folder.manager.actions;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.client.CyviVanApiClient;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.company.Candidate;
import ro.cyvivan.app.models.company.api.CandidateDetailResponse;
import ro.cyvivan.app.modules.CyviVanApp;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.company.folder.manager.CvListManager;

public class CvActionsManager implements CvActionsManagerInterface {

    private static final String TAG = CvActionsManager.class.getSimpleName();

    private CyviVanApiClient apiClient;
    private CvListManager listManager;
    private Activity context;

    /**
     * -1 until setCurrentItem is called; performAction(int) passes it straight to the list
     * manager's getItem.
     */
    private int currentItem      = -1;
    private boolean actionInProgress = false;

    private OnCvActionListener onCvActionListener;

    public CvActionsManager(Activity context, CvListManager listManager) {
        this.listManager = listManager;
        this.context     = context;
    }

    @Override
    public void performAction(int action) {
        performAction(getListManager().getItem(currentItem), action);
    }

    protected void performAction(final Candidate candidate, int action) {
        if(actionInProgress) {
            return;
        }
        actionInProgress = true;
        Intent sendIntent;
        // Action codes are the constants from CvActionsManagerInterface.
        switch (action) {
            case INTERVIEW:
                actionInProgress = false;
                performCvOperation(candidate, INTERVIEW);
                break;
            case REMOVE:
                actionInProgress = false;
                performCvOperation(candidate, REMOVE);
                break;
            case SHARE:
                actionInProgress = false;
                sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Only the candidate's online CV URL is shared, as plain text.
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, candidate.getOnlineCvURL());
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(Intent.createChooser(sendIntent, getContext().getString(R.string.msg_share)));
                break;
            case UNBLOCK:
                actionInProgress = false;
                displayUnlockDialog(candidate);
                break;
        }
    }

    private void displayUnlockDialog(final Candidate candidate) {
        // The "{x}" placeholder in the message is replaced with the candidate's price, so a price
        // of 5 puts "5" in its place.
        String msg = context.getString(R.string.msg_unblock_credits_nr).replace("{x}", String.valueOf(candidate.getCvPrice()));
        // The API call runs only from the dialog's confirm Runnable.
        DialogUtils.buildCustomDialog(context, context.getString(R.string.msg_unblock_contact_data), msg, context.getString(R.string.cv_unlock), null, new Runnable() {
            @Override
            public void run() {
                performCvOperation(candidate, UNBLOCK);
            }
        }).show();
    }


    private void performCvOperation(final Candidate candidate, final int operationId) {
        // Sends the candidate id, the folder id taken from the list manager, and the operation
        // code; the progress overlay covers the request from start to finish.
        apiClient.performCvOperation(candidate.getId(), getListManager().getFolderId(), operationId, new CyviVanApiResponseHandler<CandidateDetailResponse>(context, CandidateDetailResponse.class) {
            @Override
            public void onStart() {
                ProgressOverlay.getInstance(context).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(context).hide();
            }

            @Override
            public void onFailure(ApiResponseInterface<CandidateDetailResponse> response) {
                super.onFailure(response);
                // An unblock failure gets a titled error dialog; other operations show only the
                // server's message.
                if(operationId == UNBLOCK) {
                    DialogUtils.buildErrorDialog(context, context.getString(R.string.msg_cannot_unlock), response.getMessage()).show();
                } else {
                    DialogUtils.buildErrorDialog(context, response.getMessage()).show();
                }
            }

            @Override
            public void onSuccess(ApiResponseInterface<CandidateDetailResponse> response) {
                // The row is found by searching for this candidate object now, not through
                // currentItem, which a later click may have changed while the request was running.
                int position = getListManager().getItems().indexOf(candidate);
                EditCv updatedCv = response.getData().getCvData();
                candidate.setStatus(response.getData().getCvExtraData().getStatus());
                if(operationId == UNBLOCK) {
                    // The name is rebuilt from the returned CV data as the first name, a space,
                    // and then the last name.
                    candidate.setName(updatedCv.getCommonInfo().getFirstName() + " " + updatedCv.getCommonInfo().getLastName());
                    candidate.setUnlocked(true);
                    Toast.makeText(context, context.getString(R.string.msg_cv_unlocked), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.msg_cv_status_updated), Toast.LENGTH_SHORT).show();
                }
                // Writes the changed candidate back into its row so the list shows the new status.
                getListManager().setItem(position, candidate);

                String eventName = "";
                // Maps the operation code to the event name published through the application
                // object.
                switch (operationId) {
                    case UNBLOCK:
                        eventName = "cvUnblock";
                        break;
                    case INTERVIEW:
                        eventName = "cvInterview";
                        break;
                    case REMOVE:
                        eventName = "cvRemove";
                        break;
                }

                ((CyviVanApp) context.getApplicationContext()).publishEvent(eventName);

                // The listener is optional, and its boolean result is not used.
                if (getOncvActionListener() != null) {
                    getOncvActionListener().onActionComplete(candidate, operationId);
                }
            }
        });
    }

    public Activity getContext() {
        return context;
    }

    public CvActionsManager setApiClient(CyviVanApiClient apiClient) {
        this.apiClient = apiClient;
        return this;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        this.currentItem = position;
    }

    public OnCvActionListener getOncvActionListener() {
        return onCvActionListener;
    }

    public CvActionsManager setOnCvActionListener(OnCvActionListener onCvActionListener) {
        this.onCvActionListener = onCvActionListener;
        return this;
    }

    public CvListManager getListManager() {
        return listManager;
    }
}
