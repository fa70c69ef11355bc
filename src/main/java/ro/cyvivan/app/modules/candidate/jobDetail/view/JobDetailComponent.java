/*
 * Declares an empty interface; the job detail base casts its generated component to it.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view;

public interface JobDetailComponent {
}
