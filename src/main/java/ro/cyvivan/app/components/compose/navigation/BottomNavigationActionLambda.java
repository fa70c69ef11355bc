package ro.cyvivan.app.components.compose.navigation;

import kotlin.Unit;

// Only the job card's interview kinds (12 to 15) are written here; the whole first-commit file
// waits in src/pending/java (same path): the bar's kinds call helpers no file holds, and the
// interview, notification and settings kinds name actions their built screens hold in another form.
/**
 * Merged no-argument lambdas; most pass a fixed action or event name to the callback and return Unit.
 */
public final class BottomNavigationActionLambda implements kotlin.jvm.functions.Function0<Unit> {
    /**
     * kind selects one fixed value to pass to callback.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public BottomNavigationActionLambda(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 12:
                // Kinds 12 to 15 pass a plain String. Kinds 12 and 13 send the same name.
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
            default:
                throw new IllegalStateException("kind " + kind + " is not in the build");
        }
    }
}
