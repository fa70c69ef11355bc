/*
 * Memberless marker interface; injectMembers casts the generated component to it before reaching
 * the app component.
 */
package ro.cyvivan.app.modules.candidate.cvView.view;

public interface CvViewEntryPoint {}
