/*
 * Empty interface for my jobs side effects; it declares no members.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect;

public interface MyJobsSideEffect {
}
