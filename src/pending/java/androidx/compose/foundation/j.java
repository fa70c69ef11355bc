/*
 * Defers one of six composable calls until it is invoked with a Composer and a boxed Integer. The
 * constructors fill four object slots d, e, f and g, a boolean b and an int c. Two constructors
 * take the kind from the caller, while the tooltip and time-picker constructors fix kinds 0 and 1.
 * invoke casts the slots to the types of the chosen kind and forwards them, placing b and c
 * wherever that callee takes them. The last branch differs: it adjusts the flags itself and
 * returns Unit instead of the callee's result.
 */
package androidx.compose.foundation;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.BankFormScreenState;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodEmbeddedLayoutUIKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButtonKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutInteractor;
import com.stripe.android.uicore.image.StripeImageLoader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import ro.cyvivan.app.entity.openapi.ResumeDataForList;
import ro.cyvivan.app.modules.common.stories.presentation.ui.view.UserVideoItemKt;

public final class j implements Function2 {
    // Selects which composable invoke calls
    public final int a;
    public final Object d;
    public final Object e;
    public final Object f;
    public final boolean b;
    public final Object g;
    public final int c;

    /**
     * Fixes kind 0 for the tooltip call: d is the position provider, e the tooltip state, f the
     * coroutine scope and g the content.
     */
    public j(PopupPositionProvider popupPositionProvider, BasicTooltipState basicTooltipState, CoroutineScope coroutineScope, boolean enabled, Function2 content, int flags) {
        this.a = 0;
        this.d = popupPositionProvider;
        this.e = basicTooltipState;
        this.f = coroutineScope;
        this.b = enabled;
        this.g = content;
        this.c = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Kinds 0 to 4 are matched explicitly. Kind 5 and any larger or negative kind fall to the
        // default branch, so a wrong kind ends in ClassCastException at the first mismatched cast.
        switch (this.a) {
            case 0:
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.d;
                BasicTooltipState basicTooltipState = (BasicTooltipState) this.e;
                CoroutineScope coroutineScope = (CoroutineScope) this.f;
                Function2 tooltipContent = (Function2) this.g;
                int tooltipFlags = this.c;
                return BasicTooltipKt.d(popupPositionProvider, basicTooltipState, coroutineScope, this.b, tooltipContent, tooltipFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 1:
                Shape shape = (Shape) this.d;
                Function0 timeAction = (Function0) this.e;
                TimePickerColors timePickerColors = (TimePickerColors) this.f;
                Function3 timeContent = (Function3) this.g;
                int timeFlags = this.c;
                return TimePickerKt.u(this.b, shape, timeAction, timePickerColors, timeContent, timeFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 2:
                String bankFirstText = (String) this.d;
                String bankSecondText = (String) this.e;
                BankFormScreenState.PromoBadgeState promoBadgeState = (BankFormScreenState.PromoBadgeState) this.f;
                Function0 bankAction = (Function0) this.g;
                int bankFlags = this.c;
                // For USBankAccountFormKt.d the boolean sits second, between the two strings, and
                // the Function0 comes last.
                return USBankAccountFormKt.d(bankFirstText, this.b, bankSecondText, promoBadgeState, bankAction, bankFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 3:
                List paymentMethods = (List) this.d;
                PaymentMethodVerticalLayoutInteractor.Selection selection = (PaymentMethodVerticalLayoutInteractor.Selection) this.e;
                StripeImageLoader stripeImageLoader = (StripeImageLoader) this.f;
                PaymentSheet.Appearance.Embedded.RowStyle rowStyle = (PaymentSheet.Appearance.Embedded.RowStyle) this.g;
                int embeddedFlags = this.c;
                // Here b goes third, after the list and the selection, with the image loader and
                // row style following it.
                return PaymentMethodEmbeddedLayoutUIKt.k(paymentMethods, selection, this.b, stripeImageLoader, rowStyle, embeddedFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 4:
                String rowFirstText = (String) this.d;
                String rowSecondText = (String) this.e;
                String rowThirdText = (String) this.f;
                PaymentSheet.Appearance.Embedded.RowStyle rowButtonStyle = (PaymentSheet.Appearance.Embedded.RowStyle) this.g;
                int rowFlags = this.c;
                return PaymentMethodRowButtonKt.a(rowFirstText, rowSecondText, this.b, rowThirdText, rowButtonStyle, rowFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            // The default branch serves kind 5: d is the resume, e a Function1, f a Function3 and
            // g the Modifier.
            default:
                ResumeDataForList resume = (ResumeDataForList) this.d;
                Function1 resumeCallback = (Function1) this.e;
                Function3 resumeContent = (Function3) this.f;
                Modifier modifier = (Modifier) this.g;
                ((Integer) changedObject).intValue();
                // OR-ing with 1 sets bit 0 of the stored flags before updateChangedFlags adjusts
                // them. The runtime changed value unboxed above is discarded, so only c decides
                // the flags; for example, c = 6 becomes 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                UserVideoItemKt.UserVideoItem(resume, this.b, resumeCallback, resumeContent, modifier, (Composer) composerObject, updateChangedFlags);
                // UserVideoItem's own result is dropped, and invoke yields Unit.INSTANCE.
                return Unit.INSTANCE;
        }
    }

    /**
     * This parameter order, with the boolean third and a RowStyle in g, matches kinds 3 and 4. The
     * kind is passed in, so it must agree with the objects given.
     */
    public j(Object primary, Object secondary, boolean enabled, Object tertiary, PaymentSheet.Appearance.Embedded.RowStyle rowStyle, int flags, int kind) {
        this.a = kind;
        this.d = primary;
        this.e = secondary;
        this.b = enabled;
        this.f = tertiary;
        this.g = rowStyle;
        this.c = flags;
    }

    /**
     * This parameter order, with the boolean second, matches the shapes of kinds 2 and 5. The
     * caller's kind must agree with the objects or invoke's casts throw.
     */
    public j(Object primary, boolean enabled, Object secondary, Object tertiary, Object quaternary, int flags, int kind) {
        this.a = kind;
        this.d = primary;
        this.b = enabled;
        this.e = secondary;
        this.f = tertiary;
        this.g = quaternary;
        this.c = flags;
    }

    /**
     * Fixes kind 1, with b leading to match TimePickerKt.u, which takes the boolean first.
     */
    public j(boolean enabled, Shape shape, Function0 action, TimePickerColors timePickerColors, Function3 content, int flags) {
        this.a = 1;
        this.b = enabled;
        this.d = shape;
        this.e = action;
        this.f = timePickerColors;
        this.g = content;
        this.c = flags;
    }
}
