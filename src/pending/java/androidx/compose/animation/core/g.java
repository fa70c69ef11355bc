/*
 * Implements a one-argument function that carries two captured objects and a selector id. invoke
 * casts both captured values, and usually the argument too, to the types the selected case
 * expects. It then calls a static method with them and returns that method's result unchanged. The
 * cases cover animation and transition disposable effects, recomposer callbacks, saved-state and
 * parcel restoring, font and text-edit helpers, preview animation clocks, navigation, a
 * credentials callback, a data-matcher check and payment launcher factories. The creator of an
 * instance must supply values that match the casts of the case its id selects.
 */
package androidx.compose.animation.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import androidx.activity.ComponentActivity;
import androidx.collection.MutableScatterSet;
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.changelist.Operations;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.tooling.animation.AnimationSearch;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;
import androidx.compose.ui.viewinterop.AndroidViewBindingKt;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.NavHostKt;
import androidx.savedstate.serialization.SavedStateConfiguration;
import androidx.test.espresso.DataInteraction;
import androidx.test.espresso.action.AdapterDataLoaderAction;

import com.stripe.android.financialconnections.lite.FinancialConnectionsLiteViewModel;
import com.stripe.android.financialconnections.lite.network.FinancialConnectionsLiteRequestExecutor;
import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.googlepaylauncher.GooglePayLauncherKt;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;

/** Shared one-argument lambda with two captured values; the id in {@code a} selects which body runs. */
public final class g implements Function1 {
    /**
     * Selector checked in invoke. Any value not listed there, including a negative one, runs the
     * default branch.
     */
    public final int a;
    /**
     * First captured value, passed to the callee as its first parameter.
     */
    public final Object b;
    /**
     * Second captured value, passed to the callee as its second parameter.
     */
    public final Object c;

    /**
     * Here the id comes first and the captured values follow in their field order, which differs
     * from the constructor order of the sibling class d.
     */
    public g(int lambdaId, Object first, Object second) {
        this.a = lambdaId;
        this.b = first;
        this.c = second;
    }

    /**
     * The argument is cast per case, so a mismatched argument type throws ClassCastException
     * inside invoke.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The result of the chosen static method is returned as it is. Its type differs from case
        // to case, so callers must know which id they built.
        switch (this.a) {
            case 0:
                return InfiniteTransitionKt.a((InfiniteTransition) this.b, (InfiniteTransition.TransitionAnimationState) this.c, (DisposableEffectScope) obj);
            case 1:
                return SuspendAnimationKt.f((Function2) this.b, (TwoWayConverter) this.c, (AnimationScope) obj);
            case 2:
                return Transition.d((CoroutineScope) this.b, (Transition) this.c, (DisposableEffectScope) obj);
            case 3:
                return TransitionKt.b((Transition) this.b, (Transition) this.c, (DisposableEffectScope) obj);
            case 4:
                return TransitionKt.a((Transition) this.b, (Transition.DeferredAnimation) this.c, (DisposableEffectScope) obj);
            case 5:
                return TransitionKt.e((Transition) this.b, (Transition.TransitionAnimationState) this.c, (DisposableEffectScope) obj);
            case 6:
                return ContextMenuArea_androidKt.d((Function0) this.b, (ContextMenuState) this.c, (Offset) obj);
            case 7:
                // Both the captured value and the argument are Throwables. The callee receives the
                // stored one second and the incoming one third.
                return Recomposer.c((Recomposer) this.b, (Throwable) this.c, (Throwable) obj);
            case 8:
                // The argument is passed without a cast, so this case accepts any object. Cases 9,
                // 15, 16 and 17 do the same.
                return Recomposer.b((ControlledComposition) this.b, (MutableScatterSet) this.c, obj);
            case 9:
                return Operations.a((Operations) this.b, (String) this.c, obj);
            case 10:
                return SerializableSaverKt.a((KSerializer) this.b, (SavedStateConfiguration) this.c, (Bundle) obj);
            case 11:
                // A Parcel and a ClassLoader are captured, and the Integer argument is passed
                // alongside them. A null argument is passed as null because there is no unboxing
                // here.
                return SnapshotStateList$Companion$CREATOR$1.a((Parcel) this.b, (ClassLoader) this.c, (Integer) obj);
            case 12:
                // The argument is itself a Function1 that the callee receives along with the
                // resolver and the request.
                return FontFamilyResolverImpl.a((FontFamilyResolverImpl) this.b, (TypefaceRequest) this.c, (Function1) obj);
            case 13:
                return TypefaceRequestCache.a((TypefaceRequestCache) this.b, (TypefaceRequest) this.c, (TypefaceResult) obj);
            case 14:
                return EditProcessor.a((EditCommand) this.b, (EditProcessor) this.c, (EditCommand) obj);
            case 15:
                return PreviewAnimationClock.g((AnimationSearch.InfiniteTransitionSearchInfo) this.b, (PreviewAnimationClock) this.c, obj);
            case 16:
                return PreviewAnimationClock.h((PreviewAnimationClock) this.b, (String) this.c, obj);
            case 17:
                return PreviewAnimationClock.d((AnimationSearch.AnimateXAsStateSearchInfo) this.b, (PreviewAnimationClock) this.c, obj);
            case 18:
                return AndroidViewBindingKt.j((Fragment) this.b, (Function3) this.c, (Context) obj);
            case 19:
                return ((ResponseUtils.Companion) null).$r8$lambda$2hPUcRRLnLX8WPITG566SK6PERA((Executor) this.b, (CredentialManagerCallback) this.c, (GetCredentialException) obj);
            case 20:
                // The destination is captured as the first value and the controller as the second,
                // which is the reverse of the order in the parameter types of the neighbouring
                // navigation cases.
                return NavController.c((NavDestination) this.b, (NavController) this.c, (NavOptionsBuilder) obj);
            case 21:
                return NavHostKt.r((State) this.b, (ComposeNavigator) this.c, (DisposableEffectScope) obj);
            case 22:
                return NavHostKt.x((NavHostController) this.b, (LifecycleOwner) this.c, (DisposableEffectScope) obj);
            case 23:
                return DataInteraction.DisplayDataMatcher.a((org.hamcrest.e) this.b, (org.hamcrest.e) this.c, (AdapterDataLoaderAction) obj);
            case 24:
                return FinancialConnectionsLiteViewModel.a((String) this.b, (FinancialConnectionsLiteViewModel) this.c, (FinancialConnectionsLiteViewModel.State) obj);
            case 25:
                return FinancialConnectionsLiteRequestExecutor.a((FinancialConnectionsLiteRequestExecutor) this.b, (KSerializer) this.c, (String) obj);
            case 26:
                // Cases 26 and 27 share the launcher Config and the environment argument. They
                // differ only in the host, a ComponentActivity or a Fragment.
                return GooglePayLauncher.b((ComponentActivity) this.b, (GooglePayLauncher.Config) this.c, (GooglePayEnvironment) obj);
            case 27:
                return GooglePayLauncher.c((Fragment) this.b, (GooglePayLauncher.Config) this.c, (GooglePayEnvironment) obj);
            case 28:
                return GooglePayLauncherKt.a((Context) this.b, (GooglePayLauncher.Config) this.c, (GooglePayEnvironment) obj);
            default:
                // The default handles id 29 and any unmatched id. Its cast to
                // GooglePayPaymentMethodLauncher.Config fails if the id was meant for cases 26 to
                // 28, which capture GooglePayLauncher.Config.
                return GooglePayPaymentMethodLauncher.a((Context) this.b, (GooglePayPaymentMethodLauncher.Config) this.c, (GooglePayEnvironment) obj);
        }
    }
}
