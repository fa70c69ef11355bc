package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

/** Component through which the talent list activity is injected. */
public interface TalentListComponent {
}
