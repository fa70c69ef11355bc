package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

/** Component through which the applicant list activity is injected. */
public interface ApplicantListComponent {
}
