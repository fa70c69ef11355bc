/*
 * Five-value form of the same capture-and-dispatch scheme: construction fixes a selector, five
 * objects and an int of change flags. invoke casts the objects for the case the selector names and
 * forwards them with the flags, the Composer and the unboxed int. Cases 0 to 7 return whatever
 * their target returns, while the default branch renders a resume-video item and returns
 * Unit.INSTANCE.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.stripe.android.link.ui.signup.SignUpScreenKt;
import com.stripe.android.link.ui.signup.SignUpScreenState;
import com.stripe.android.link.ui.wallet.WalletScreenKt;
import com.stripe.android.link.ui.wallet.WalletUiState;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.ui.UpdatePaymentMethodUIKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButtonKt;
import com.stripe.android.uicore.elements.PhoneNumberController;
import com.stripe.android.uicore.elements.TextFieldController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view.ResumeVideoItemKt;

/**
 * Shared restart lambda for composables with five captured values; {@link #a} selects the target.
 */
public final class q implements Function2 {
    /**
     * Selector for invoke: 0 to 7 pick a numbered case, and any other value reaches the default
     * ResumeVideoItem call.
     */
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    /**
     * Stored change flags; the default branch sets bit 0 before passing them on, the numbered
     * cases pass them unchanged.
     */
    public final int b;

    /**
     * Fixes kind 2 and stores the arguments shuffled: third goes to d, while first and second go
     * to e and f. Case 2 reads them back as e, f, d, g, so the target receives first, second,
     * third, fourth in constructor order.
     */
    public q(ComposableLambdaImpl lambda, Object first, Object second, Object third, Object fourth, int changed) {
        this.a = 2;
        this.c = lambda;
        this.e = first;
        this.f = second;
        this.d = third;
        this.g = fourth;
        this.b = changed;
    }

    /**
     * Stores the five values in c to g in parameter order. The caller must choose a kind whose
     * case casts each slot to that value's type.
     */
    public q(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int kind) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.a) {
            case 0:
                return TransitionKt.i((Transition) this.c, (Transition.TransitionAnimationState) this.d, this.e, this.f, (FiniteAnimationSpec) this.g, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 1:
                return ListItemKt.b((Function2) this.c, (Function2) this.d, (Function2) this.e, (Function2) this.f, (Function2) this.g, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 2:
                // Reading e and f before d undoes the shuffle of the kind-2 constructor. Built
                // through the general constructor with kind 2, the target would instead get first,
                // third, fourth, second, fifth.
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.c, this.e, this.f, this.d, this.g, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 3:
                return SignUpScreenKt.k((TextFieldController) this.c, (PhoneNumberController) this.d, (TextFieldController) this.e, (SignUpScreenState) this.f, (Function0) this.g, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 4:
                return WalletScreenKt.m((WalletUiState) this.c, (Function1) this.d, (Function1) this.e, (Function0) this.f, (Function0) this.g, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 5:
                return UpdatePaymentMethodUIKt.e((String) this.c, (String) this.d, (String) this.e, (String) this.f, (Modifier) this.g, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 6:
                return PaymentMethodRowButtonKt.b((PaddingValues) this.c, (Function3) this.d, (Modifier) this.e, (Function3) this.f, (Function3) this.g, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 7:
                return PaymentMethodRowButtonKt.g((PaddingValues) this.c, (Function3) this.d, (Modifier) this.e, (PaymentSheet.Appearance.Embedded.RowStyle.FlatWithChevron) this.f, (Function3) this.g, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            default:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // The second argument is cast and null-checked through getClass(), but its value
                // is not used. The flags come from b with bit 0 forced, so stored flags of 4
                // become 5 before updateChangedFlags.
                ResumeVideoItemKt.ResumeVideoItem((Modifier) this.c, (String) this.d, (List) this.e, (Function3) this.f, (Function0) this.g, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
