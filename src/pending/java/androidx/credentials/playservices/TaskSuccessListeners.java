/*
 * A Play services task success listener serves many callers: each instance stores a kind number
 * and one target object, and onSuccess uses the kind to pick a handler, casts the target to the
 * type that handler takes, and passes it along with the task result. Kinds 0 to 14 go to
 * credential provider and credential controller code, and 15 to 19 go to remote config, device id,
 * places and upload helpers. The rest invoke the target itself as a function. Both fields are set
 * only in the constructor, so an instance always routes to the same handler. Kind 19 expects a
 * CvAndUploadLambdas instance as its target.
 */
package androidx.credentials.playservices;

import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

import ro.cyvivan.app.components.helpers.DeviceIdHelper;
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher;
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper;
import ro.cyvivan.app.components.service.MainUploadService;
import ro.cyvivan.app.components.service.UploadService;
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity;
import ro.cyvivan.app.modules.common.update.UpdateInfoCallback;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListLambda;

/**
 * Success listener shared by many tasks. The target must have the type that the kind's branch
 * casts to, or onSuccess throws ClassCastException when the task completes, not when the listener
 * is built.
 */
public final class TaskSuccessListeners implements OnSuccessListener {
    /**
     * a holds the kind that the switch in onSuccess reads, and b holds the target that each case
     * casts.
     */
    public final int a;
    public final Object b;

    /**
     * Target comes first and kind second, unlike the failure listener d, where the kind sits
     * between the first and second objects.
     */
    public TaskSuccessListeners(Object target, int kind) {
        // Neither value is checked here, and kinds outside 0 to 22 are not rejected but are routed
        // to the default case.
        a = kind;
        b = target;
    }

    /**
     * The task calls this with its result and expects nothing back, so a handler's outcome is not
     * reported to the task, and an exception thrown by a cast or a handler propagates out of this
     * method.
     */
    @Override
    public final void onSuccess(Object value) {
        int kind = a;
        Object target = b;
        // Kinds 0 through 22 are matched explicitly; 23, larger values and negatives fall through
        // to the default branch, which expects a TalentListLambda.
        switch (kind) {
            case 0:
                // Cases 0 to 2 go to CredentialProviderPlayServicesImpl; the value passes through
                // uncast, so the receiving method decides how to read it.
                CredentialProviderPlayServicesImpl.$r8$lambda$J32sPMz85cxGkBJwfxnJCAq067Q((b) target, value);
                // Each case returns right after its call, so no case falls through to the next.
                return;
            // Cases 0 to 2 each cast to a different target type, so a target built for kind 0 but
            // registered with kind 1 fails the cast.
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$ghKlOJ2C3_eb2a7qz75wiFvx2qs((e) target, value);
                return;
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$7ZFGKvilATWIY5wUZ9wYqBrHTpU((j) target, value);
                return;
            case 3:
                // Cases 3 to 14 pair one controller with its own target type. The target types are
                // given by full name because several share a short name across packages.
                CredentialProviderCreateRestoreCredentialController.$r8$lambda$VEjVoVfEKzoZl3xJEPkfQnRrzPw(
                        (androidx.credentials.playservices.controllers.blockstore.createrestorecredential.b) target,
                        value);
                return;
            case 4:
                // In cases 3 to 14, as in cases 0 to 2, value is passed as Object and only the
                // target is cast.
                CredentialProviderGetRestoreCredentialController.$r8$lambda$H4BHkP6Kvw_SR8L5_8Ai4MwlfUs(
                        (androidx.credentials.playservices.controllers.blockstore.getrestorecredential.a) target,
                        value);
                return;
            case 5:
                CredentialProviderBeginSignInController.$r8$lambda$OJPgnoQm8XZElsyKcngt3KMi2cw(
                        (androidx.credentials.playservices.controllers.identityauth.beginsignin.a) target,
                        value);
                return;
            case 6:
                CredentialProviderCreatePasswordController.$r8$lambda$1vYwTJAh_DaWqGbAGbH1PKCb8Iw(
                        (androidx.credentials.playservices.controllers.identityauth.createpassword.b) target,
                        value);
                return;
            case 7:
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$fVwqgWq1nIlK156_L_l3SrT2cVY(
                        (androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.b) target,
                        value);
                return;
            case 8:
                CredentialProviderGetSignInIntentController.$r8$lambda$21NoDOAhFWcAHQsVBZ3r00la6Hc(
                        (androidx.credentials.playservices.controllers.identityauth.getsigninintent.c) target,
                        value);
                return;
            case 9:
                CreateDigitalCredentialController.$r8$lambda$PAvCp98DnSMPN_PAzGh6nyO6gOQ(
                        (androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.a) target,
                        value);
                return;
            case 10:
                CreatePasswordCredentialController.$r8$lambda$IKz6zJeMlqGyEu7kBMPA5JdXVE4(
                        (androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.a) target,
                        value);
                return;
            case 11:
                CreatePublicKeyCredentialController.$r8$lambda$e613CcXJ6TEnsbz_m_GuRuqaJgU(
                        (androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.c) target,
                        value);
                return;
            case 12:
                GetCredentialController.$r8$lambda$lpJF6PIn2LL_Nif2d2D_uELSD0Y(
                        (androidx.credentials.playservices.controllers.identitycredentials.getcredential.a) target,
                        value);
                return;
            case 13:
                CredentialProviderGetDigitalCredentialController.$r8$lambda$nSVfv0HxhuRGFIDYxCIM1v0SQMk(
                        (androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.a) target,
                        value);
                return;
            case 14:
                SignalCredentialStateController.$r8$lambda$LyVrnyBYtPtLnZ6t5_z5jjmrUmY(
                        (androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.a) target,
                        value);
                return;
            case 15:
                // Only this branch casts the value itself. It must be a Boolean, and any other
                // type throws ClassCastException here; null passes the cast.
                RemoteConfigManager.b((RemoteConfigManager) target, (Boolean) value);
                return;
            case 16:
                // The target is a ValueCallbackLambdas from the Stripe shoppay package, passed
                // with the uncast result to DeviceIdHelper.
                DeviceIdHelper.invokeTokenCallback((com.stripe.android.shoppay.ValueCallbackLambdas) target, value);
                return;
            case 17:
                // Kinds 17 and 18 both take a CallbackDispatcher but route to different helpers,
                // so swapping them still passes the cast yet runs the other handler.
                PlacesAutocompleteHelper.forwardSuccess((CallbackDispatcher) target, value);
                // Both CallbackDispatcher cases pass the result through uncast.
                return;
            case 18:
                MainUploadService.onUploadSuccess((CallbackDispatcher) target, value);
                return;
            case 19:
                // The whole function object is passed as the target, along with the uncast result,
                // rather than being invoked here.
                UploadService.onUploadSuccess((androidx.compose.foundation.CvAndUploadLambdas) target, value);
                return;
            case 20:
                {
                    ActionDispatchFunction function = (ActionDispatchFunction) target;
                    int stability = FreshJobsActivity.stability;
                    // The task result goes to the function unchanged, including null.
                    function.invoke(value);
                    return;
                }
            // Kinds 21 and 22 run the same code, so either kind gives the same result for an
            // UpdateInfoCallback target.
            case 21:
                {
                    ((UpdateInfoCallback) target).invoke(value);
                    return;
                }
            case 22:
                {
                    ((UpdateInfoCallback) target).invoke(value);
                    return;
                }
            // For example, kind 23 or -1 with a TalentListLambda target invokes it with the
            // result, while kind 23 with an UpdateInfoCallback target throws ClassCastException at
            // this cast.
            default:
                {
                    TalentListLambda lambda = (TalentListLambda) target;
                    int stability = TalentListActivity.stability;
                    // As in case 20, the result is passed unchanged, including null.
                    lambda.invoke(value);
                    return;
                }
        }
    }
}
