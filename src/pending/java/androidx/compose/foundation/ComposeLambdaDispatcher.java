/*
 * Packs up to three arguments and an int of flags into one Function2 object, so a single class can
 * stand in for many different composable calls that take a Composer and an Integer. The
 * constructor records a kind code together with the arguments. invoke later switches on that code,
 * casts first, second and third to the types its target expects, and calls that target with the
 * stored flags, the Composer and, for kinds 0 to 23, the caller's int. Every field is final, so
 * the same instance can be invoked again with a new Composer and makes the same call each time.
 */
package androidx.compose.foundation;

import android.view.View;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.stripe.android.link.LinkScreen;
import com.stripe.android.link.ui.LinkContentKt;
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodScreenKt;
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodState;
import com.stripe.android.link.ui.signup.SignUpScreenKt;
import com.stripe.android.link.ui.signup.SignUpScreenState;
import com.stripe.android.link.ui.updatecard.UpdateCardScreenKt;
import com.stripe.android.link.ui.updatecard.UpdateCardScreenState;
import com.stripe.android.link.ui.wallet.WalletScreenKt;
import com.stripe.android.link.ui.wallet.WalletUiState;
import com.stripe.android.paymentelement.embedded.manage.ManageActivity;
import com.stripe.android.paymentelement.embedded.manage.ManageNavigator;
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity;
import com.stripe.android.paymentsheet.addresselement.AddressElementNavigator;
import com.stripe.android.paymentsheet.addresselement.AutocompleteScreenKt;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountEmittersKt;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormArguments;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateButtonKt;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateButtonType;
import com.stripe.android.paymentsheet.ui.EditCardDetailsInteractor;
import com.stripe.android.uicore.elements.PhoneNumberController;
import com.stripe.android.uicore.elements.TextFieldController;
import com.stripe.android.uicore.elements.bottomsheet.StripeBottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import ro.cyvivan.app.modules.common.settings.view.ui.state.PersonalInformationUiState;

/**
 * invoke's first argument is cast to Composer in every case. The second is unboxed as an Integer
 * in kinds 0 to 23 and cast in kind 25, so there a wrong type fails with ClassCastException and a
 * null one with NullPointerException.
 */
public final class ComposeLambdaDispatcher implements Function2 {
    // Selects which composable body invoke() runs.
    public final int kind;
    /**
     * These are argument slots whose runtime types depend on kind, and invoke casts them case by
     * case. A constructor call must pair each kind with objects of matching types, or the error
     * appears only when invoke runs. A slot's name does not always match its position in the
     * target call: kind 14, for example, passes first, third, second.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Kinds 0 to 23 hand these flag bits to the target as they are. Kinds 24 and above pass
     * changedBits | 1 through updateChangedFlags instead.
     */
    public final int changedBits;

    // The trailing marker only tells this overload apart.
    public ComposeLambdaDispatcher(Object first, Object third, Object second, int changedBits, int kind, byte overloadMarker) {
        // Parameters arrive as first, third, second, so the second parameter lands in third and
        // the third lands in second. For example, new ComposeLambdaDispatcher(a, b, c, 0, k,
        // (byte) 0) leaves first = a, third = b and second = c.
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changedBits = changedBits;
    }

    // The trailing marker only tells this overload apart.
    public ComposeLambdaDispatcher(int changedBits, int kind, Object second, Object first, Object third, boolean overloadMarker) {
        // Here changedBits and kind come first and the objects follow as second, first, third. So
        // (0, k, a, b, c, false) gives second = a, first = b, third = c.
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changedBits = changedBits;
    }

    /**
     * Plain order: first, second and third are stored exactly as passed.
     */
    public ComposeLambdaDispatcher(int changedBits, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }

    public ComposeLambdaDispatcher(String second, Function1 third, Function0 first, int changedBits) {
        // Always builds kind 27, which calls its target with second, third, first. The String, the
        // Function1 and the Function0 therefore reach it in that order.
        this.kind = 27;
        this.second = second;
        this.third = third;
        this.first = first;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The choice is made on each call rather than at construction, and kind is never
        // range-checked. Any value outside 0 to 27, negative ones included, falls to the default
        // branch.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 23 share one shape: the three stored objects, then changedBits, the
                // Composer and the caller's int unboxed from changedObject. The target's return
                // value is passed back unchanged.
                return CanvasKt.a((Modifier) this.first, (String) this.second, (Function1) this.third, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 1:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.first, (TextContextMenuDataProvider) this.second, (Function0) this.third, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 2:
                return BasicTextContextMenuProviderKt.b((ProvidableCompositionLocal) this.first, (Function5) this.second, (Function2) this.third, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 3:
                return AndroidSelectionHandles_androidKt.b((OffsetProvider) this.first, (Alignment) this.second, (Function2) this.third, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 4:
                return AlertDialogKt.c((ColumnScope) this.first, (Function2) this.second, (Function2) this.third, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 5:
                return BackdropScaffoldKt.a((BackdropValue) this.first, (Function2) this.second, (Function2) this.third, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 6:
                return ExposedDropdownMenu_androidKt.a((View) this.first, (Density) this.second, (Function0) this.third, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 7:
                return SegmentedButtonKt.i((Function2) this.first, (Function2) this.second, (PaddingValues) this.third, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 8:
                return TimePickerDialogKt.c((Function2) this.first, (Function2) this.second, (Function3) this.third, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 9:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                Object secondArgument = this.second;
                Object thirdArgument = this.third;
                // Kind 9 calls a static method on ComposableLambdaImpl that takes the instance as
                // its first argument. second and third go through without a cast, so their types
                // are not checked at this point.
                return ComposableLambdaImpl.l(composableLambdaImpl, secondArgument, thirdArgument, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 10:
                LifecycleOwner startStopOwner = (LifecycleOwner) this.first;
                LifecycleStartStopEffectScope lifecycleStartStopEffectScope = (LifecycleStartStopEffectScope) this.second;
                Function1 startStopEffect = (Function1) this.third;
                return LifecycleEffectKt.m(startStopOwner, lifecycleStartStopEffectScope, startStopEffect, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 11:
                LifecycleOwner resumePauseOwner = (LifecycleOwner) this.first;
                LifecycleResumePauseEffectScope lifecycleResumePauseEffectScope = (LifecycleResumePauseEffectScope) this.second;
                Function1 resumePauseEffect = (Function1) this.third;
                return LifecycleEffectKt.f(resumePauseOwner, lifecycleResumePauseEffectScope, resumePauseEffect, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 12:
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.first;
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) this.second;
                Function2 entryContent = (Function2) this.third;
                return NavBackStackEntryProviderKt.c(navBackStackEntry, saveableStateHolder, entryContent, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 13:
                // Kind 13 swaps the first two slots: the String in second reaches the target
                // before the flow object in first.
                String linkText = (String) this.second;
                LinkScreen.UpdateCard.BillingDetailsUpdateFlow billingDetailsUpdateFlow = (LinkScreen.UpdateCard.BillingDetailsUpdateFlow) this.first;
                Function1 linkCallback = (Function1) this.third;
                return LinkContentKt.h(linkText, billingDetailsUpdateFlow, linkCallback, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 14:
                // Kind 14 passes first, third, second, so the Function1 must be stored in third
                // and the Function0 in second.
                PaymentMethodState paymentMethodState = (PaymentMethodState) this.first;
                Function1 paymentMethodCallback = (Function1) this.third;
                Function0 paymentMethodAction = (Function0) this.second;
                return PaymentMethodScreenKt.a(paymentMethodState, paymentMethodCallback, paymentMethodAction, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 15:
                // Kind 15 keeps slot order, with the state object taken from third and placed
                // last.
                SignUpScreenState signUpScreenState = (SignUpScreenState) this.third;
                return SignUpScreenKt.h((PhoneNumberController) this.first, (TextFieldController) this.second, signUpScreenState, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 16:
                EditCardDetailsInteractor editCardDetailsInteractor = (EditCardDetailsInteractor) this.first;
                UpdateCardScreenState updateCardScreenState = (UpdateCardScreenState) this.second;
                Function0 updateCardAction = (Function0) this.third;
                return UpdateCardScreenKt.a(editCardDetailsInteractor, updateCardScreenState, updateCardAction, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 17:
                WalletUiState walletUiState = (WalletUiState) this.first;
                Function0 firstWalletAction = (Function0) this.second;
                Function0 secondWalletAction = (Function0) this.third;
                return WalletScreenKt.n(walletUiState, firstWalletAction, secondWalletAction, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 18:
                // Kinds 18 and 19 call static methods that take the activity as their first
                // argument, so first must hold that activity instance.
                ManageActivity manageActivity = (ManageActivity) this.first;
                ManageNavigator manageNavigator = (ManageNavigator) this.second;
                ManageNavigator.Screen screen = (ManageNavigator.Screen) this.third;
                return ManageActivity.r(manageActivity, manageNavigator, screen, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 19:
                AddressElementActivity addressElementActivity = (AddressElementActivity) this.first;
                StripeBottomSheetState stripeBottomSheetState = (StripeBottomSheetState) this.second;
                NavHostController navHostController = (NavHostController) this.third;
                return AddressElementActivity.n(addressElementActivity, stripeBottomSheetState, navHostController, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 20:
                // Kind 20 passes first, third, second: the navigator from third comes before the
                // String from second.
                javax.inject.a injectedValue = (javax.inject.a) this.first;
                AddressElementNavigator addressElementNavigator = (AddressElementNavigator) this.third;
                String autocompleteText = (String) this.second;
                return AutocompleteScreenKt.f(injectedValue, addressElementNavigator, autocompleteText, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 21:
                USBankAccountFormViewModel uSBankAccountFormViewModel = (USBankAccountFormViewModel) this.first;
                USBankAccountFormArguments uSBankAccountFormArguments = (USBankAccountFormArguments) this.second;
                Function0 bankAccountAction = (Function0) this.third;
                return USBankAccountEmittersKt.b(uSBankAccountFormViewModel, uSBankAccountFormArguments, bankAccountAction, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 22:
                // Kind 22 starts with the String from second, then passes first, then third.
                Function0 firstFormAction = (Function0) this.first;
                Function0 secondFormAction = (Function0) this.third;
                String formText = (String) this.second;
                return USBankAccountFormKt.h(formText, firstFormAction, secondFormAction, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 23:
                BacsMandateButtonType bacsMandateButtonType = (BacsMandateButtonType) this.first;
                String buttonLabel = (String) this.second;
                Function0 buttonAction = (Function0) this.third;
                return BacsMandateButtonKt.a(bacsMandateButtonType, buttonLabel, buttonAction, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 24:
                Function0 firstCallback = (Function0) this.first;
                Function1 valueCallback = (Function1) this.third;
                Function0 secondCallback = (Function0) this.second;
                // Kinds 24 to 27 and the default ignore the caller's int and build flags from
                // changedBits alone. changedBits | 1 sets the lowest bit, so 6 becomes 7 and 7
                // stays 7, before updateChangedFlags adjusts the value. The target's result is not
                // used; invoke returns Unit.INSTANCE itself. Kind 24 passes first, third, second.
                com.facebook.appevents.ml.InterviewSheetAndCssColor.InterviewOptionsSheet(firstCallback, valueCallback, secondCallback, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 25:
                ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobsActivity baseJobsActivity = (ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobsActivity) this.second;
                Modifier modifier = (Modifier) this.first;
                ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType jobListScreenType = (ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType) this.third;
                ((Integer) changedObject).getClass();
                // The target is an instance method, so second must hold that activity object. The
                // Modifier from first and the screen type from third follow as its arguments.
                baseJobsActivity.NoResultsScreen(modifier, jobListScreenType, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 26:
                ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state.BulkApplyUiState bulkApplyUiState = (ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state.BulkApplyUiState) this.first;
                Function1 bulkApplyCallback = (Function1) this.third;
                Function0 bulkApplyAction = (Function0) this.second;
                // Kind 26 passes first, third, second, the same order as kinds 14 and 24.
                org.mockito.internal.creation.instance.NameTagOptionsAndScreens.BulkApplyScreen(bulkApplyUiState, bulkApplyCallback, bulkApplyAction, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 27:
                String text = (String) this.second;
                Function1 textCallback = (Function1) this.third;
                Function0 textAction = (Function0) this.first;
                org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen.NotificationsPermissionScreen(text, textCallback, textAction, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                // Reached by every kind value not matched above. It passes first, third, second
                // and handles flags the same way as kinds 24 to 27.
                PersonalInformationUiState personalInformationUiState = (PersonalInformationUiState) this.first;
                Function1 personalInformationCallback = (Function1) this.third;
                Function0 personalInformationAction = (Function0) this.second;
                com.facebook.appevents.PersonalInformationScreen.Content(personalInformationUiState, personalInformationCallback, personalInformationAction, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
