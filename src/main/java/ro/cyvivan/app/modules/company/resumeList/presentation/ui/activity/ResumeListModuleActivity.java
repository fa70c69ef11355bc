package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import ro.cyvivan.app.modules.BaseNavActivity;

/**
 * Redeclares inject (InjectableActivity's) as abstract so every concrete subclass must supply its own injection.
 */
public abstract class ResumeListModuleActivity extends BaseNavActivity {
    @Override
    public abstract void inject();
}
