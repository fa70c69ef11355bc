/*
 * Declares the integer action codes shared by the job-action managers, the single-argument
 * performAction entry point, and a listener type with validate and completion callbacks.
 */
package ro.cyvivan.app.modules.candidate.job.manager.actions;

import ro.cyvivan.app.modules.candidate.object.Job;

public interface JobActionsManagerInterface {

    public static final int SAVE = 1;
    public static final int REMOVE = 2;
    public static final int APPLY = 3;
    public static final int UNDO = 4;
    public static final int SHARE = 5;

    public void performAction(int action);

    public interface OnJobActionListener {
        public boolean validateAction(Job job, int action);

        public boolean onActionComplete(Job job, int action);
    }
}
