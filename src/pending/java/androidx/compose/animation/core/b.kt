/*
 * Packs thirty different no-argument callbacks into one class. The constructor stores a selector
 * and two captured objects, and invoke casts both to the types that selector's target expects,
 * calls that target and returns its result as Any?. The targets span Compose animation, layout,
 * text selection and runtime, credential controllers, navigation and payment UI, so one instance
 * works only if its creator and its selector agree on the captured types. The fields never change
 * after construction, and no state is shared between instances.
 */
package androidx.compose.animation.core

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import com.stripe.android.core.networking.DefaultStripeNetworkClient
import com.stripe.android.core.networking.StripeRequest
import com.stripe.android.link.ui.menu.LinkMenuItem
import com.stripe.android.link.ui.menu.LinkMenuKt
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.paymentelement.EmbeddedPaymentElement
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedContentHelper
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Function0 whose [a] picks which captured call runs with [b] and [c]; the result of that call is returned.
 */
class b : Function0<Any?> {
    /**
     * The selector takes values 0 to 28 for the listed branches; any other value, including a
     * negative one, selects the final branch.
     */
    @JvmField val a: Int
    /**
     * This is the first captured object; its expected type depends on a, and a wrong type shows up
     * only when invoke casts it.
     */
    @JvmField val b: Any?
    @JvmField val c: Any?
    constructor(kind: Int, first: Any?, second: Any?) {
        this.a = kind
        this.b = first
        this.c = second
    }
    /**
     * Because a is a val, a given instance always takes the same branch on every call, and each
     * call re-runs the casts before reaching the target.
     */
    override fun invoke(): Any? = when (a) {
        // c is passed without a cast, so any value, null included, reaches the target along with
        // the channel.
        0 -> AnimateAsStateKt.a(b as Channel<*>, c)
        1 -> LazyStaggeredGridItemProviderKt.b(b as State<*>, c as LazyStaggeredGridState)
        2 -> TextFieldSelectionState.b(b as TextFieldSelectionState, c as Handle)
        // Neither b nor c is a receiver here: b is cast to a coroutine scope and c to a
        // one-argument function, and both go to a static target.
        3 -> TextFieldSelectionState_androidKt.c(b as CoroutineScope, c as Function1<*, *>)
        4 -> ComposerImpl.a(b as ComposerImpl, c as MovableContentStateReference)
        // Only the set class is checked at this cast; the element type is erased and is not
        // verified at runtime.
        5 -> Recomposer.d(b as MutableScatterSet<*>, c as ControlledComposition)
        6 -> CompositionErrorContextImpl.a(b as CompositionErrorContextImpl, c)
        // Cases 7 to 9 all pass the begin-sign-in controller, each with a different second
        // argument: a response, an object holder, or an unknown-type exception. The selector alone
        // decides which handler receives the pair.
        7 -> CredentialProviderBeginSignInController.`$r8$lambda$GmaKzmFpLNkNQ0dXrSjERENixQE`(
            b as CredentialProviderBeginSignInController,
            c as GetCredentialResponse
        )
        8 -> CredentialProviderBeginSignInController.`$r8$lambda$ZRRtY65UXrIZMXWE8uWW3tlTLn0`(
            b as CredentialProviderBeginSignInController,
            c as Ref.ObjectRef<*>
        )
        9 -> CredentialProviderBeginSignInController.`$r8$lambda$BJyXBVL5EDIGXQsl3o6vL07MP0I`(
            b as CredentialProviderBeginSignInController,
            c as GetCredentialUnknownException
        )
        // Cases 10 and 11 split the create-password controller's response and exception paths by
        // the second argument's type.
        10 -> CredentialProviderCreatePasswordController.`$r8$lambda$7ZCG_w_zlYZ_Gh5Xzq4pA4c_cls`(
            b as CredentialProviderCreatePasswordController,
            c as CreateCredentialResponse
        )
        11 -> CredentialProviderCreatePasswordController.`$r8$lambda$uORFBo_WOmMz5ghwGtghu4RYqeE`(
            b as CredentialProviderCreatePasswordController,
            c as CreateCredentialException
        )
        12 -> CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$FU6Uizo7Lub4My9cGRyFKW3A0Vw`(
            b as CredentialProviderCreatePublicKeyCredentialController,
            c as CreateCredentialResponse
        )
        // Cases 13 to 16 pass the get-sign-in-intent controller with a response, an object holder,
        // an unknown exception or an unsupported exception, in that order.
        13 -> CredentialProviderGetSignInIntentController.`$r8$lambda$UhSDzM0pmdaeVGZqWxINriEQ7eY`(
            b as CredentialProviderGetSignInIntentController,
            c as GetCredentialResponse
        )
        14 -> CredentialProviderGetSignInIntentController.`$r8$lambda$eJWI_MrR4gVa12yiZg2esLoQGk0`(
            b as CredentialProviderGetSignInIntentController,
            c as Ref.ObjectRef<*>
        )
        15 -> CredentialProviderGetSignInIntentController.`$r8$lambda$YGaSs0XA5hmoYSmLeIfzhFZjZ_Q`(
            b as CredentialProviderGetSignInIntentController,
            c as GetCredentialUnknownException
        )
        16 -> CredentialProviderGetSignInIntentController.`$r8$lambda$43r6UtMr8cIQW8tOXhqhWkZwL04`(
            b as CredentialProviderGetSignInIntentController,
            c as GetCredentialUnsupportedException
        )
        // Digital credential creation puts its exception case first (17) and its response case
        // second (18), the reverse of the neighbouring controllers.
        17 -> CreateDigitalCredentialController.`$r8$lambda$I2tysCUf7BhA4WMcyz0gXuF4bGE`(
            b as CreateDigitalCredentialController,
            c as CreateCredentialException
        )
        18 -> CreateDigitalCredentialController.`$r8$lambda$xAQkS1taTzermbP9nFvcEsjBdVw`(
            b as CreateDigitalCredentialController,
            c as CreateCredentialResponse
        )
        19 -> CreatePasswordCredentialController.`$r8$lambda$YHYS51_u26JzfM_qtTlcITeQI_4`(
            b as CreatePasswordCredentialController,
            c as CreateCredentialResponse
        )
        20 -> CreatePasswordCredentialController.`$r8$lambda$ob5GFIyCw7enkrZGpSEdDkNj7TU`(
            b as CreatePasswordCredentialController,
            c as CreateCredentialException
        )
        21 -> CreatePublicKeyCredentialController.`$r8$lambda$615JIZZeJmSMnz2njL4toqi7rog`(
            b as CreatePublicKeyCredentialController,
            c as CreateCredentialResponse
        )
        22 -> CreatePublicKeyCredentialController.`$r8$lambda$uGGeNf4DTEBnyzCV8wtOed3bel4`(
            b as CreatePublicKeyCredentialController,
            c as CreateCredentialException
        )
        // Cases 23 and 24 both take a back stack entry: case 23 pairs it with the controller's
        // navigator state, and case 24 with a dialog navigator.
        23 -> NavController.NavControllerNavigatorState.a(
            b as NavController.NavControllerNavigatorState,
            c as NavBackStackEntry
        )
        24 -> DialogHostKt.d(
            b as DialogNavigator,
            c as NavBackStackEntry
        )
        // Calls no target and returns a one-element list holding the pair (b, c), so invoke's
        // result here is a List of Pair rather than a callee's value.
        25 -> listOf((b as coil3.fetch.g) to (c as KClass<*>))
        26 -> DefaultStripeNetworkClient.b(b as DefaultStripeNetworkClient, c as StripeRequest)
        // Here b is a one-argument function rather than a receiver object, and it is passed along
        // with the menu item.
        27 -> LinkMenuKt.b(
            b as Function1<*, *>,
            c as LinkMenuItem
        )
        // The behavior and the element are both passed explicitly to the companion's method, so
        // neither one acts as the receiver.
        28 -> EmbeddedPaymentElement.RowSelectionBehavior.Companion.a(
            b as EmbeddedPaymentElement.RowSelectionBehavior,
            c as EmbeddedPaymentElement
        )
        else -> DefaultEmbeddedContentHelper.h(
            b as DefaultEmbeddedContentHelper,
            c as PaymentMethodMetadata
        )
    }
}
