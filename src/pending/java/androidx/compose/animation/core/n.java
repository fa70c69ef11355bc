/*
 * Packs one call of a composable into a Function2 that is later invoked with a Composer and a
 * boxed Integer. The constructor stores a selector, two captured values and an int of change
 * flags. invoke switches on the selector, casts the two values to the types the chosen target
 * takes, and passes them on with the stored flags, the Composer and the unboxed second argument.
 * All fields are final, so every invocation forwards the same captured values. Each selector must
 * be paired with values of the matching types, because the casts are unchecked until invoke runs
 * and a mismatch throws ClassCastException only then.
 */
package androidx.compose.animation.core;

import android.webkit.WebView;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.compose.ui.unit.IntSize;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.stripe.android.common.ui.PaymentElementComposeKt;
import com.stripe.android.core.strings.ResolvableString;
import com.stripe.android.link.LinkActivityViewModel;
import com.stripe.android.link.LinkScreenContentKt;
import com.stripe.android.link.model.LinkAccount;
import com.stripe.android.link.ui.LinkContentKt;
import com.stripe.android.link.ui.LinkNavHostKt;
import com.stripe.android.link.ui.verification.VerificationViewState;
import com.stripe.android.link.ui.wallet.LinkInline2FASectionKt;
import com.stripe.android.link.ui.wallet.WalletScreenKt;
import com.stripe.android.model.CardBrand;
import com.stripe.android.paymentelement.callbacks.PaymentElementCallbacks;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.navigation.PaymentSheetScreen;
import com.stripe.android.paymentsheet.ui.BillingDetailsForm;
import com.stripe.android.paymentsheet.ui.BillingDetailsFormUIKt;
import com.stripe.android.paymentsheet.ui.CardDetailsUIKt;
import com.stripe.android.paymentsheet.ui.PaymentSheetFlowType;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.ui.PrimaryButtonKt;
import com.stripe.android.paymentsheet.ui.UpdatePaymentMethodInteractor;
import com.stripe.android.paymentsheet.ui.UpdatePaymentMethodUIKt;
import com.stripe.android.paymentsheet.ui.WalletButtonsContent;
import com.stripe.android.paymentsheet.ui.WalletButtonsInteractor;
import com.stripe.android.paymentsheet.utils.EventReporterProviderUtilKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.shoppay.ShopPayActivity;
import com.stripe.android.ui.core.elements.StaticTextElement;
import com.stripe.android.ui.core.elements.StaticTextElementUIKt;
import com.stripe.android.uicore.elements.OTPElement;
import com.stripe.android.uicore.elements.bottomsheet.StripeBottomSheetState;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState;
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components.SearchContentKt;

/**
 * Shared restart lambda for composables with two captured values; {@link #a} selects the target.
 */
public final class n implements Function2 {
    /**
     * Selects the target in invoke. Values 0 to 27 pick a numbered case, and any other value falls
     * to the default branch that renders the search content, including negatives and 28 and above.
     */
    public final int a;
    /**
     * First captured value; for kind 7 it holds the Object[] of parameters rather than a single
     * argument.
     */
    public final Object c;
    /**
     * Second captured value; for kind 7 it holds the ComposableLambdaNImpl.
     */
    public final Object d;
    /**
     * Change flags recorded when the call was captured. Every numbered case passes them on as
     * stored, while the default branch first sets bit 0.
     */
    public final int b;

    /**
     * General constructor where the caller chooses the kind. first and second must already have
     * the types the matching case casts to, for example a Modifier and a Function1 for kind 1.
     */
    public n(Object first, Object second, int changed, int kind) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.b = changed;
    }

    /**
     * Constructor for the vararg lambda target, fixing kind 7. The array goes to c and the lambda
     * to d, which case 7 reassembles in the order array, flags, lambda.
     */
    public n(Object[] params, int changed, ComposableLambdaNImpl lambda) {
        this.a = 7;
        this.c = params;
        this.b = changed;
        this.d = lambda;
    }

    /**
     * composerObj must be a Composer and changedObj an Integer. Every branch unboxes changedObj,
     * so a null there throws NullPointerException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.a) {
            case 0:
                // Cases 0 to 27 share one pattern: c, d, the stored flags, the Composer and the
                // unboxed int go to the target in that order, and the target's return value is
                // handed back as is.
                return Transition.b((Transition) this.c, this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 1:
                return CanvasKt.b((Modifier) this.c, (Function1) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 2:
                return ContextMenuScope.a((ContextMenuScope) this.c, (ContextMenuColors) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 3:
                return CompositionLocalKt.a((ProvidedValue) this.c, (Function2) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 4:
                return CompositionLocalKt.c((ProvidedValue[]) this.c, (Function2) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 5:
                return CompositionLocalKt.b((CompositionLocalContext) this.c, (Function2) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 6:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.c, this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 7:
                // Here the flags sit between the two captured values, unlike the other cases,
                // matching the array, flags, lambda order the target takes.
                return ComposableLambdaNImpl.a((Object[]) this.c, this.b, (ComposableLambdaNImpl) this.d, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 8:
                return ComposeViewAdapter.d((ComposeViewAdapter) this.c, (Function2) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 9:
                return InspectableKt.b((CompositionDataRecord) this.c, (Function2) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 10:
                // Both values are cast to interfaces, so any List and any Collection
                // implementation passes the casts.
                return DialogHostKt.e((List) this.c, (Collection) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 11:
                return NavBackStackEntryProviderKt.b((SaveableStateHolder) this.c, (Function2) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 12:
                return PaymentElementComposeKt.a((String) this.c, (PaymentElementCallbacks) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 13:
                return LinkScreenContentKt.b((LinkActivityViewModel) this.c, (StripeBottomSheetState) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 14:
                return LinkContentKt.e((LinkAccount) this.c, (Function1) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 15:
                return LinkNavHostKt.b((IntSize) this.c, (Function2) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 16:
                return LinkInline2FASectionKt.d((VerificationViewState) this.c, (OTPElement) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 17:
                return WalletScreenKt.c((ResolvableString) this.c, (Function0) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 18:
                return BillingDetailsFormUIKt.a((BillingDetailsForm) this.c, (Function1) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 19:
                return CardDetailsUIKt.b((CardBrand) this.c, (Modifier) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 20:
                return PaymentSheetScreenKt.g((BaseSheetViewModel) this.c, (PaymentSheetFlowType) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 21:
                return PaymentSheetScreenKt.l((ScrollState) this.c, (PaymentSheetScreen) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 22:
                // d is cast to the boxed Integer rather than unboxed, so a null second value gets
                // through the cast itself.
                return PrimaryButtonKt.a((String) this.c, (Integer) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 23:
                return UpdatePaymentMethodUIKt.o((UpdatePaymentMethodInteractor) this.c, (Modifier) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 24:
                return WalletButtonsContent.c((WalletButtonsContent) this.c, (WalletButtonsInteractor.State) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 25:
                return EventReporterProviderUtilKt.a((EventReporter) this.c, (Function2) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 26:
                return ShopPayActivity.p((ShopPayActivity) this.c, (WebView) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            case 27:
                return StaticTextElementUIKt.a((StaticTextElement) this.c, (Modifier) this.d, this.b, (Composer) composerObj, ((Integer) changedObj).intValue());
            // Reached for kind 28 and for every selector value not matched by a numbered case.
            default:
                // Both captured values are cast before any call, so a wrong type in c or d fails
                // here before SearchContent runs.
                SearchUiState searchUiState = (SearchUiState) this.c;
                Function1 function1 = (Function1) this.d;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The incoming int was unboxed only so that its type is checked, and its value is
                // discarded. The flags passed on come from b with bit 0 set, so stored flags of 6
                // become 7 before updateChangedFlags adjusts them. This branch returns
                // Unit.INSTANCE itself instead of a target's return value.
                SearchContentKt.SearchContent(searchUiState, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
