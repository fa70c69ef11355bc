/*
 * Lets the composition rerun one of three screens from saved arguments: a camera preview, a job
 * video interview screen or a bulk apply job card. Each constructor fixes kind through its
 * parameter types, so the meaning of payload, index and flags depends on which constructor built
 * the object. invoke receives a Composer and a boxed Integer. The preview branch forwards both,
 * while the other two branches only null-check the Integer and build their own changed flags.
 */
package ro.cyvivan.app.components.compose.view.custom;

import androidx.camera.core.CameraSelector;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.entity.JobData;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobVideoInterviewScreenKt;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.BulkApplyJobCardKt;

public final class CameraPreviewComposeLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a CameraSelector for kind 0, a Function0 for kind 1 and a JobData for kind 2; invoke
     * casts it according to kind.
     */
    public final Object payload;
    public final Function1 callback;
    public final int index;
    public final int flags;

    public CameraPreviewComposeLambda(Modifier modifier, CameraSelector cameraSelector, Function1 function1, int i, int i2) {
        this.kind = 0;
        this.modifier = modifier;
        this.payload = cameraSelector;
        this.callback = function1;
        this.index = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CameraPreviewKt.recomposeCameraPreview(this.modifier, (CameraSelector) this.payload, this.callback, this.index, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                Function0 function0 = (Function0) this.payload;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 1 uses index, ORed with 1, as the changed flags and passes flags as the
                // final argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                JobVideoInterviewScreenKt.JobVideoInterviewScreen(this.modifier, this.callback, function0, composer, updateChangedFlags, this.flags);
                return Unit.INSTANCE;
            default:
                JobData jobData = (JobData) this.payload;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 2 swaps the roles: flags becomes the changed flags, and index is passed to
                // BulkApplyJobCard as an ordinary argument.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BulkApplyJobCardKt.BulkApplyJobCard(this.modifier, jobData, this.index, this.callback, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public CameraPreviewComposeLambda(Modifier modifier, Function1 function1, Function0 function0, int i, int i2) {
        this.kind = 1;
        this.modifier = modifier;
        this.callback = function1;
        this.payload = function0;
        this.index = i;
        this.flags = i2;
    }

    public CameraPreviewComposeLambda(Modifier modifier, JobData jobData, int i, Function1 function1, int i2) {
        this.kind = 2;
        this.modifier = modifier;
        this.payload = jobData;
        this.index = i;
        this.callback = function1;
        this.flags = i2;
    }
}
