/*
 * Packs three different helper callbacks behind one Function1 type, keeping two captured values as
 * plain Objects and casting them to the types the chosen helper needs. The id given at
 * construction decides both the target method and how the captures are read. The capture types
 * must therefore match that id, or the casts throw ClassCastException on the first invoke.
 */
package ro.cyvivan.app.components.helpers;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import retrofit2.m0;

import ro.cyvivan.app.components.auth.AuthManager;

public final class StaticHelperDispatcher implements Function1 {
    // Selects which helper callback this instance forwards to.
    public final int handlerId;
    public final Object firstCapture;
    public final Object secondCapture;

    public StaticHelperDispatcher(int i, Object obj, Object obj2) {
        this.handlerId = i;
        this.firstCapture = obj;
        this.secondCapture = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.handlerId) {
            case 0:
                // Id 0 alone casts the invoked argument to ApiResponse and passes it after both
                // captures.
                return DeepLinkHelper$identifyAndSet$2$1$1.applyLoggedUser((m0) this.firstCapture, (AuthManager) this.secondCapture, (ro.cyvivan.components.network.api.ApiResponse) obj);
            case 1:
                // Case 1 and the default branch read the captures the same way, as a helper
                // instance and then a Function1, with the argument cast to ArrayList. Any id other
                // than 0 and 1 therefore lands in StudyTypesStaticHelper.
                return SelfInterviewStaticHelper.deliverData((SelfInterviewStaticHelper) this.firstCapture, (Function1) this.secondCapture, (ArrayList) obj);
            default:
                return StudyTypesStaticHelper.deliverData((StudyTypesStaticHelper) this.firstCapture, (Function1) this.secondCapture, (ArrayList) obj);
        }
    }
}
