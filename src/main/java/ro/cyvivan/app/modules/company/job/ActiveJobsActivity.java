/*
 * Reuses the company jobs screen as it is, adding no behaviour of its own.
 */
package ro.cyvivan.app.modules.company.job;

public class ActiveJobsActivity extends JobsActivity {
}
