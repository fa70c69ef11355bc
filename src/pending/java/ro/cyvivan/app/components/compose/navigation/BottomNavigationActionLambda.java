/*
 * Implements many no-argument callbacks in one class: the int kind fixed at construction picks
 * which value invoke gives to the captured one-argument callback. Kinds 0 and 1 hand the callback
 * to a BottomNavigationBarKt helper and return that helper's result. Kinds 2 to 11 pass interview
 * or job list action singletons, 12 to 15 plain Strings, 16 and 17 notification permission
 * actions, 18 to 26 SettingsActions constants, and 27 to 29 settings form actions. Every kind from
 * 2 on returns Unit.INSTANCE after the callback.
 */
package ro.cyvivan.app.components.compose.navigation;

import kotlin.Unit;

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.CloseInterview;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.RetryInterview;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.NextQuestion;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.StopRecording;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.SubmitAnswer;

/**
 * Merged no-argument lambdas; most pass a fixed action or event name to the callback and return Unit.
 */
public final class BottomNavigationActionLambda implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Fixed for the object's lifetime. A value outside 0 to 28 falls through to the kind 29 branch
     * instead of failing.
     */
    public final int kind;
    /**
     * The raw Function1 does no type check on its argument, so each kind must be paired with a
     * callback that accepts what that kind sends, for example a String for kinds 12 to 15.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public BottomNavigationActionLambda(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        // invoke returns Object rather than Unit because kinds 0 and 1 return whatever their
        // BottomNavigationBarKt helper returns, while all other branches return Unit.INSTANCE.
        switch (kind) {
            case 0:
                // Kinds 0 and 1 differ only in which helper receives the callback; the callback is
                // not invoked directly in either branch.
                return BottomNavigationBarKt.invokeTrueCallback(callback);
            case 1:
                return BottomNavigationBarKt.invokeFalseCallback(callback);
            case 2:
                // Kinds 2 to 10 each send a different singleton from the interview actions
                // package; for example, kind 3 sends CloseInterview.INSTANCE and kind 9 sends
                // StopRecording.INSTANCE.
                callback.invoke(ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                callback.invoke(CloseInterview.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                callback.invoke(ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.StartInterview.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                callback.invoke(RetryInterview.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                callback.invoke(ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.SkipQuestion.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                callback.invoke(NextQuestion.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                callback.invoke(ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.StartRecording.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                callback.invoke(StopRecording.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                callback.invoke(SubmitAnswer.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                // Kind 11 is the only branch that sends a job list action.
                callback.invoke(ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions.DefaultJobListAction.INSTANCE);
                return Unit.INSTANCE;
            // Kinds 12 and 13 send the identical String, so the callback cannot tell them apart.
            // Kinds 14 and 15 send the audio and text names.
            case 12:
                callback.invoke("complete_ai_video_interview");
                return Unit.INSTANCE;
            case 13:
                callback.invoke("complete_ai_video_interview");
                return Unit.INSTANCE;
            case 14:
                callback.invoke("complete_ai_audio_interview");
                return Unit.INSTANCE;
            case 15:
                callback.invoke("complete_ai_text_interview");
                return Unit.INSTANCE;
            case 16:
                // Kinds 16 and 17 send the enable and dismiss notification permission actions.
                callback.invoke(ro.cyvivan.app.modules.common.notificationsPermission.actions.EnableNotifications.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                callback.invoke(ro.cyvivan.app.modules.common.notificationsPermission.actions.DismissNotifications.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                // Kinds 18 to 26 each pass one SettingsActions constant, in the order BACK,
                // CHANGE_EMAIL, CHANGE_PASSWORD, NOTIFICATIONS, LANGUAGE, TERMS_AND_CONDITIONS,
                // PRIVACY_POLICY, LOGOUT, DEACTIVATE_ACCOUNT.
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions.BACK);
                return Unit.INSTANCE;
            case 19:
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions.CHANGE_EMAIL);
                return Unit.INSTANCE;
            case 20:
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions.CHANGE_PASSWORD);
                return Unit.INSTANCE;
            case 21:
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions.NOTIFICATIONS);
                return Unit.INSTANCE;
            case 22:
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions.LANGUAGE);
                return Unit.INSTANCE;
            case 23:
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions.TERMS_AND_CONDITIONS);
                return Unit.INSTANCE;
            case 24:
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions.PRIVACY_POLICY);
                return Unit.INSTANCE;
            case 25:
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions.LOGOUT);
                return Unit.INSTANCE;
            case 26:
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions.DEACTIVATE_ACCOUNT);
                return Unit.INSTANCE;
            case 27:
                // Kinds 27 and 28 send the change email and change password submit actions.
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.changeEmail.ChangeEmailSubmit.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.changePassword.ChangePasswordSubmit.INSTANCE);
                return Unit.INSTANCE;
            // Case 29 shares the default branch, so an unknown kind such as 30 or -1 also sends
            // DeactivateAccountCancel instead of raising an error.
            case 29:
            default:
                callback.invoke(ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountCancel.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
