/*
 * Defers one of eight composable calls until it is invoked with a Composer and a boxed Integer.
 * Each instance stores a boolean b, three object slots g, c and d, and two ints e and f. invoke
 * casts the slots for the chosen kind and passes e and f ahead of the runtime pair. The general
 * constructor takes the kind from the caller, while the typed ones fix kinds 1, 2, 4, 6 and 7.
 * Slot roles shift between kinds, so c can be a Modifier, a ScrollState, a Function0 or a
 * Function2.
 */
package androidx.compose.foundation;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.stripe.android.link.ui.signup.SignUpScreenKt;
import com.stripe.android.link.ui.signup.SignUpScreenState;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutInteractor;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutUIKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.ui.core.elements.BsbElement;
import com.stripe.android.ui.core.elements.BsbElementUIKt;
import com.stripe.android.uicore.elements.IdentifierSpec;
import com.stripe.android.uicore.elements.TextFieldController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.entity.openapi.ResumeDataForList;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.TalentCardKt;

public final class k implements Function2 {
    // Selects which composable invoke calls
    public final int a;
    public final Object g;
    public final boolean b;
    public final Object d;
    public final Object c;
    public final int e;
    public final int f;

    /**
     * The third parameter is stored in c and the second in d, the reverse of their positions.
     * Kinds 0, 3 and 5 have no typed constructor, so they are built here and rely on this mapping.
     */
    public k(boolean enabled, Object first, Object third, Object second, int firstFlags, int secondFlags, int kind) {
        this.a = kind;
        this.g = first;
        this.b = enabled;
        this.c = third;
        this.d = second;
        this.e = firstFlags;
        this.f = secondFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.a;
        Object changedValue = changedObject;
        Object composerValue = composerObject;
        int secondFlags = this.f;
        int firstFlags = this.e;
        Object second = this.d;
        Object third = this.c;
        boolean enabled = this.b;
        Object first = this.g;
        // Kinds 0 to 6 are matched, and 7 or any other value reaches the default branch.
        switch (kind) {
            case 0:
                // Kind 0 reads g as the tooltip state, c as the Modifier and d as the content.
                return BasicTooltipKt.b(enabled, (BasicTooltipState) first, (Modifier) third, (Function2) second, firstFlags, secondFlags, (Composer) composerValue, ((Integer) changedValue).intValue());
            case 1:
                return DatePickerKt.m((Function0) first, enabled, (Modifier) third, (Function2) second, firstFlags, secondFlags, (Composer) composerValue, ((Integer) changedValue).intValue());
            case 2:
                return SegmentedButtonDefaults.a((SegmentedButtonDefaults) first, enabled, (Function2) second, (Function2) third, firstFlags, secondFlags, (Composer) composerValue, ((Integer) changedValue).intValue());
            case 3:
                // For kind 3, c is the screen state and d the focus requester, so the general
                // constructor must receive them as third and second.
                return SignUpScreenKt.f(enabled, (TextFieldController) first, (SignUpScreenState) third, (FocusRequester) second, firstFlags, secondFlags, (Composer) composerValue, ((Integer) changedValue).intValue());
            case 4:
                return PaymentSheetScreenKt.k((BaseSheetViewModel) first, (ScrollState) third, enabled, (Function2) second, firstFlags, secondFlags, (Composer) composerValue, ((Integer) changedValue).intValue());
            case 5:
                return PaymentMethodVerticalLayoutUIKt.h(enabled, (PaymentMethodVerticalLayoutInteractor.SavedPaymentMethodAction) first, (Function0) third, (Function0) second, firstFlags, secondFlags, (Composer) composerValue, ((Integer) changedValue).intValue());
            case 6:
                // Kind 6 forwards d before c, the reverse of the order kinds 0 and 1 use.
                return BsbElementUIKt.a(enabled, (BsbElement) first, (IdentifierSpec) second, (Modifier) third, firstFlags, secondFlags, (Composer) composerValue, ((Integer) changedValue).intValue());
            default:
                Modifier modifier = (Modifier) third;
                ResumeDataForList resume = (ResumeDataForList) first;
                Function1 resumeCallback = (Function1) second;
                ((Integer) changedValue).intValue();
                // Bit 0 is set on f, not on the runtime changed value, which is unboxed and
                // ignored. e goes to TalentCard as its int argument. For example, f = 0 becomes 1
                // before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(secondFlags | 1);
                TalentCardKt.TalentCard(modifier, resume, firstFlags, enabled, resumeCallback, (Composer) composerValue, updateChangedFlags);
                // Unit is returned in place of TalentCard's result.
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 7: e holds the position argument and f the flags, while d keeps the callback.
     */
    public k(Modifier modifier, ResumeDataForList resume, int position, boolean enabled, Function1 callback, int flags) {
        this.a = 7;
        this.c = modifier;
        this.g = resume;
        this.e = position;
        this.b = enabled;
        this.d = callback;
        this.f = flags;
    }

    /**
     * Kind 4 puts the ScrollState in c, and the callee takes the boolean third.
     */
    public k(BaseSheetViewModel viewModel, ScrollState scrollState, boolean enabled, Function2 content, int firstFlags, int secondFlags) {
        this.a = 4;
        this.g = viewModel;
        this.c = scrollState;
        this.b = enabled;
        this.d = content;
        this.e = firstFlags;
        this.f = secondFlags;
    }

    /**
     * Kind 1: g holds the Function0 that DatePickerKt.m takes first.
     */
    public k(Function0 action, boolean enabled, Modifier modifier, Function2 content, int firstFlags, int secondFlags) {
        this.a = 1;
        this.g = action;
        this.b = enabled;
        this.c = modifier;
        this.d = content;
        this.e = firstFlags;
        this.f = secondFlags;
    }

    /**
     * Kind 2 stores the first content in d and the second in c, and invoke passes d then c, so
     * their order is kept.
     */
    public k(SegmentedButtonDefaults segmentedButtonDefaults, boolean enabled, Function2 firstContent, Function2 secondContent, int firstFlags, int secondFlags) {
        this.a = 2;
        this.g = segmentedButtonDefaults;
        this.b = enabled;
        this.d = firstContent;
        this.c = secondContent;
        this.e = firstFlags;
        this.f = secondFlags;
    }

    /**
     * Kind 6: d is the IdentifierSpec and c the Modifier.
     */
    public k(boolean enabled, BsbElement bsbElement, IdentifierSpec identifierSpec, Modifier modifier, int firstFlags, int secondFlags) {
        this.a = 6;
        this.b = enabled;
        this.g = bsbElement;
        this.d = identifierSpec;
        this.c = modifier;
        this.e = firstFlags;
        this.f = secondFlags;
    }
}
