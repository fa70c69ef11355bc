/*
 * Copies each ApiResponse it receives into the view model's responseState unchanged. Both branches
 * of the kind switch do the same write, so kind does not change the outcome. Every call returns
 * Unit.
 */
package ro.cyvivan.app.modules.common.cvView.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

public final class CvResponseHandler implements Function1 {
    public final int kind;
    public final CvViewViewModel viewModel;

    public CvResponseHandler(CvViewViewModel cvViewViewModel, int kind) {
        this.kind = kind;
        this.viewModel = cvViewViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object responseArg) {
        switch (this.kind) {
            case 0:
                this.viewModel.responseState.setValue((ApiResponse) responseArg);
                return Unit.INSTANCE;
            default:
                this.viewModel.responseState.setValue((ApiResponse) responseArg);
                return Unit.INSTANCE;
        }
    }
}
