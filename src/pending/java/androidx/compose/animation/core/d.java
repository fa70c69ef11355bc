/*
 * Implements a two-argument function that is invoked with a Composer and an Integer. Each instance
 * holds one captured object, a stored int of changed flags and a selector id. invoke uses the
 * selector to pick a branch. Ids 0 through 22 forward the captured object, the stored flags and
 * both arguments to a static method and return its result. Ids 23 to 25 and the default branch
 * cast the captured object to a list-screen activity and call its Content method directly. Because
 * the captured object is typed as Object, the creator of an instance must pair each id with an
 * object of the type that branch casts to.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.stripe.android.customersheet.CustomerSheetViewModel;
import com.stripe.android.customersheet.ui.CustomerSheetScreenKt;
import com.stripe.android.link.ui.LinkButtonKt;
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodScreenKt;
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodViewModel;
import com.stripe.android.link.ui.signup.SignUpScreenKt;
import com.stripe.android.link.ui.signup.SignUpViewModel;
import com.stripe.android.link.ui.updatecard.UpdateCardScreenKt;
import com.stripe.android.link.ui.updatecard.UpdateCardScreenViewModel;
import com.stripe.android.link.ui.verification.VerificationScreenKt;
import com.stripe.android.link.ui.verification.VerificationViewModel;
import com.stripe.android.link.ui.verification.VerificationViewState;
import com.stripe.android.link.ui.wallet.LinkInline2FASectionKt;
import com.stripe.android.paymentelement.embedded.content.EmbeddedContent;
import com.stripe.android.paymentsheet.PaymentOptionsViewModel;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.addresselement.InputAddressScreenKt;
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionInteractor;
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionScreenKt;
import com.stripe.android.paymentsheet.ui.CardDetailsUIKt;
import com.stripe.android.paymentsheet.ui.EditCardDetailsInteractor;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.ui.WalletButtonsContent;
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor;
import com.stripe.android.paymentsheet.verticalmode.ManageScreenUIKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodEmbeddedLayoutUIKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity;

/** Shared composable lambda; the id in {@code a} selects which body runs. */
public final class d implements Function2 {
    /**
     * Selector read by the switch in invoke. It is set from the third constructor argument, not
     * the first.
     */
    public final int a;
    /**
     * Captured receiver or argument whose required type depends on a. If the pairing is wrong, the
     * cast in the chosen branch throws ClassCastException when invoke runs, not when the instance
     * is built.
     */
    public final Object c;
    /**
     * Changed-flags value. Ids 0 to 22 pass it through unchanged, while the activity branches OR
     * it with 1 before using it.
     */
    public final int b;

    /**
     * Parameters arrive as (captured, flags, id), which is not the order the fields are declared
     * in. A caller that passes the id first would store it as the flags and select the wrong
     * branch.
     */
    public d(Object captured, int changedFlags, int lambdaId) {
        this.a = lambdaId;
        this.c = captured;
        this.b = changedFlags;
    }

    /**
     * obj must be a Composer and obj2 an Integer. Other types make the cast in the chosen branch
     * throw ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The id is checked only against the listed cases. Any value outside 0 to 25, including a
        // negative one, goes to the default branch.
        switch (this.a) {
            case 0:
                // Every forwarding case has the same shape: the captured object is cast to the
                // type that case expects, then passed together with the stored flags, the Composer
                // and the boxed Integer.
                return InfiniteTransition.a((InfiniteTransition) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 1:
                return LazySaveableStateHolderKt.b((Function3) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 2:
                return CoreTextFieldKt.d((TextFieldSelectionManager) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 3:
                return TextLinkScope.l((TextLinkScope) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 4:
                return DialogHostKt.b((DialogNavigator) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 5:
                return CustomerSheetScreenKt.c((CustomerSheetViewModel) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 6:
                return LinkButtonKt.i((RowScope) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 7:
                return PaymentMethodScreenKt.b((PaymentMethodViewModel) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 8:
                return SignUpScreenKt.e((SignUpViewModel) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 9:
                return UpdateCardScreenKt.b((UpdateCardScreenViewModel) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 10:
                return VerificationScreenKt.b((VerificationViewModel) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 11:
                return LinkInline2FASectionKt.g((VerificationViewState) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 12:
                return EmbeddedContent.a((EmbeddedContent) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 13:
                // Here the captured object is a javax.inject.Provider rather than a view model,
                // and it is handed over without being resolved first.
                return InputAddressScreenKt.a((javax.inject.Provider) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 14:
                return CvcRecollectionScreenKt.i((CvcRecollectionInteractor) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 15:
                return CardDetailsUIKt.g((EditCardDetailsInteractor) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 16:
                // The cast is to the raw List type, so the element types are not checked here. A
                // wrong element type only fails later, inside the callee.
                return CardDetailsUIKt.e((List) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 17:
                return PaymentSheetScreenKt.j((PaymentSheetViewModel) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 18:
                // Cases 17, 18 and 19 call three different PaymentSheetScreenKt methods, each
                // expecting its own view-model type. Swapping their ids would fail at the cast.
                return PaymentSheetScreenKt.e((PaymentOptionsViewModel) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 19:
                return PaymentSheetScreenKt.q((BaseSheetViewModel) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 20:
                return WalletButtonsContent.a((WalletButtonsContent) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 21:
                return ManageScreenUIKt.c((ManageScreenInteractor) this.c, this.b, (Composer) obj, (Integer) obj2);
            case 22:
                return PaymentMethodEmbeddedLayoutUIKt.a((PaymentSheet.Appearance.Embedded.RowStyle) this.c, this.b, (Composer) obj, (Integer) obj2);
            // The activity branches do not forward obj2 to a helper. They compute the flags
            // themselves and call Content on the captured activity.
            case 23: {
                ApplicantListActivity activity = (ApplicantListActivity) this.c;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int companion = ApplicantListActivity.Companion;
                // The flags get their lowest bit set before updateChangedFlags transforms them.
                // For example, a stored b of 6 becomes 7 and a stored b of 7 stays 7.
                activity.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                // Unit.INSTANCE is returned so that invoke always produces a value, as Function2
                // requires.
                return Unit.INSTANCE;
            }
            case 24: {
                LikesListActivity activity = (LikesListActivity) this.c;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int companion = LikesListActivity.Companion;
                // Same flag handling as in case 23: b | 1 is passed through updateChangedFlags
                // before Content is called.
                activity.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                SuggestedListActivity activity = (SuggestedListActivity) this.c;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int companion = SuggestedListActivity.Companion;
                activity.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            }
            // Reached both for id 26 and for any unmatched id. An unmatched id therefore needs a
            // TalentListActivity as its captured object, or the cast below fails.
            default: {
                TalentListActivity activity = (TalentListActivity) this.c;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int companion = TalentListActivity.Companion;
                activity.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
