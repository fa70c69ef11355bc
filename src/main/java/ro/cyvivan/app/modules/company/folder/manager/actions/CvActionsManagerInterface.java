/*
 * Defines the action codes passed in from row option clicks and sent to the API as operation ids,
 * plus a callback for completed actions.
 */
package ro.cyvivan.app.modules.company.folder.manager.actions;

import ro.cyvivan.app.models.company.Candidate;

public interface CvActionsManagerInterface {
    int UNBLOCK   = 1;
    int INTERVIEW = 2;
    int REMOVE    = 3;
    int SHARE     = 4;

    void performAction(int action);

    /**
     * Implemented by callers that want to hear about candidate actions.
     */
    interface OnCvActionListener {
        boolean onActionComplete(Candidate candidate, int operation);
        boolean validateAction(Candidate candidate, int operation);
    }
}
