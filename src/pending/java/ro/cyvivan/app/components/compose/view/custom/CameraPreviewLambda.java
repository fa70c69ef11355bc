package ro.cyvivan.app.components.compose.view.custom;

import androidx.camera.view.PreviewView;

import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType;

/**
 * Captures only kind. Kind 0 expects a PreviewView and every other kind a JobListScreenType; any other
 * argument fails at the cast.
 */
public final class CameraPreviewLambda implements Function1 {
    public final int kind;

    public CameraPreviewLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CameraPreviewKt.ignorePreview((PreviewView) obj);
            default:
                return CustomToolbarKt.acceptListType((JobListScreenType) obj);
        }
    }
}
