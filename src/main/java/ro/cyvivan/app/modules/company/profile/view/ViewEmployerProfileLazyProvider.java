/*
 * Backs several zero-argument functions of the employer profile screen with one class, where the
 * construction-time mode picks the work. Modes 0 and 2, and any value outside 0 to 3, build a new
 * helper around the activity on every call. Mode 1 reloads the view model, and mode 3 opens a
 * checkout bottom sheet for the shown employer; both return Unit.INSTANCE.
 */
package ro.cyvivan.app.modules.company.profile.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.entity.openapi.EmployerProfile;
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper;
import ro.cyvivan.app.modules.common.checkout.view.CheckoutBottomSheet;
import ro.cyvivan.app.modules.company.profile.helper.AuthHelper;
import ro.cyvivan.app.modules.company.talentAndApplicantList.helper.AuthRedirector;
import ro.cyvivan.components.network.api.ApiResponse;

public final class ViewEmployerProfileLazyProvider implements Function0 {
    public final int mode;
    public final ViewEmployerProfileActivity activity;

    public ViewEmployerProfileLazyProvider(ViewEmployerProfileActivity viewEmployerProfileActivity, int mode) {
        this.mode = mode;
        this.activity = viewEmployerProfileActivity;
    }

    @Override
    public final Object invoke() {
        int currentMode = mode;
        ViewEmployerProfileActivity activity = this.activity;
        switch (currentMode) {
            case 0:
                return new JobActionHelper(activity);
            case 1:
                activity.getViewModel().reload();
                return Unit.INSTANCE;
            case 2:
                return new AuthRedirector(activity);
            case 3:
                {
                    // A null value means nothing has been loaded yet. Both that case and a
                    // response with null data leave name null.
                    ApiResponse value = (ApiResponse) activity.getViewModel().jobDetailsData.getValue();
                    EmployerProfile profile;
                    String name;
                    if (value != null && (profile = (EmployerProfile) value.data) != null) {
                        name = profile.getName();
                    } else {
                        name = null;
                    }
                    // Example: with no loaded profile, name is null, so the bottom sheet gets an
                    // empty string instead of null.
                    String displayName = name == null ? "" : name;
                    String employerId = activity.getViewModel().employerId;
                    ProfileActionCallback callback = new ProfileActionCallback(activity, 13);
                    new CheckoutBottomSheet(activity, displayName, employerId, callback).show();
                    return Unit.INSTANCE;
                }
            default:
                return new AuthHelper(activity);
        }
    }
}
