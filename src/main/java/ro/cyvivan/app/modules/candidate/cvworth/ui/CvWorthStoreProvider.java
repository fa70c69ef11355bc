/*
 * Function0 that returns, depending on kind, either CvWorthActivity's view model store or its
 * default creation extras.
 */
package ro.cyvivan.app.modules.candidate.cvworth.ui;

import kotlin.jvm.functions.Function0;

public final class CvWorthStoreProvider implements Function0<Object> {
    public final int kind;

    public final CvWorthActivity activity;

    public CvWorthStoreProvider(CvWorthActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Kind 0 gives the store and every other kind gives the extras, each read again on every
        // invoke.
        switch(this.kind) {
            case 0:
            {
                return this.activity.getViewModelStore();
            }
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
