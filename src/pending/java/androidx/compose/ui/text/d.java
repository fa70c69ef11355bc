/*
 * Dispatches a two-argument call to one of thirty static functions, picked by the kind set at
 * construction. Kinds 0 to 8 hand a SaverScope and a text-related value to save helpers. Kinds 9
 * to 16 pass a CancellationSignal and a Function0 to credential helpers, and kinds 17 to 22 pass a
 * Composer and an Integer to composable bodies. The rest pair up payment and customer values. The
 * object keeps only the kind, so it can be reused for any number of calls, and each cast runs at
 * call time, so mismatched arguments throw ClassCastException from invoke.
 */
package androidx.compose.ui.text;

import android.os.CancellationSignal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.IntSize;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import com.google.android.libraries.places.compose.autocomplete.components.ComposableSingletons$PlacesAutocompleteTextFieldKt;
import com.stripe.android.link.injection.IntegrityRequestManagerModuleKt;
import com.stripe.android.link.utils.AnimationsKt;
import com.stripe.android.lpmfoundations.paymentmethod.CustomerMetadata;
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata;
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedContentHelper;
import com.stripe.android.paymentsheet.CustomerStateHolder;
import com.stripe.android.paymentsheet.SavedPaymentMethodMutator;
import com.stripe.android.paymentsheet.forms.FormViewModel;
import com.stripe.android.paymentsheet.state.CustomerState;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class d implements Function2 {
    /**
     * Fixed at construction and read only by invoke; any value outside 0 to 28 selects the default
     * branch.
     */
    public final int a;

    public d(int kind) {
        a = kind;
    }

    @Override
    public final Object invoke(Object scope, Object value) {
        switch (a) {
            // Each of kinds 0 to 4 casts the value to a different text type before handing it to
            // SaversKt, so kind and value type must match.
            case 0:
                return SaversKt.D((SaverScope) scope, (VerbatimTtsAnnotation) value);
            case 1:
                return SaversKt.e((SaverScope) scope, (UrlAnnotation) value);
            case 2:
                return SaversKt.n((SaverScope) scope, (ParagraphStyle) value);
            case 3:
                return SaversKt.G((SaverScope) scope, (SpanStyle) value);
            case 4:
                return SaversKt.L((SaverScope) scope, (TextLinkStyles) value);
            // Kinds 5 to 7 go to Savers_androidKt for platform paragraph style, line break and
            // text motion values.
            case 5:
                return Savers_androidKt.d((SaverScope) scope, (PlatformParagraphStyle) value);
            case 6:
                return Savers_androidKt.b((SaverScope) scope, (LineBreak) value);
            case 7:
                return Savers_androidKt.f((SaverScope) scope, (TextMotion) value);
            // Kind 8 is the only saver case outside the Savers classes and is handled by
            // TextFieldValue itself.
            case 8:
                return TextFieldValue.a((SaverScope) scope, (TextFieldValue) value);
            case 9:
                return ((ResponseUtils.Companion) null).$r8$lambda$4xDG5tuFzF9vPvJ3Fz0XD1ZPNoc((CancellationSignal) scope, (Function0) value);
            // Kinds 10 to 16 each route to a different credential controller, all with the same
            // CancellationSignal and Function0 argument shapes.
            case 10:
                return CredentialProviderBeginSignInController.$r8$lambda$s7gLnk0tya07XH5YR16e_nLUe5Y((CancellationSignal) scope, (Function0) value);
            case 11:
                return CredentialProviderCreatePasswordController.$r8$lambda$4xsE6_U8LdShzJF3hGdYEfLpzLA((CancellationSignal) scope, (Function0) value);
            case 12:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$2HjwAtxekOufSUPFX5duZGbr2_s((CancellationSignal) scope, (Function0) value);
            case 13:
                return CredentialProviderGetSignInIntentController.$r8$lambda$2JnOX4lfJWytLDIv3mbXNALxy_g((CancellationSignal) scope, (Function0) value);
            case 14:
                return CreateDigitalCredentialController.$r8$lambda$J1htrB2uNdrJnHrX43CVgGEgs7o((CancellationSignal) scope, (Function0) value);
            case 15:
                return CreatePasswordCredentialController.$r8$lambda$Quqqj6qbZSWGgsJrcTRm9MJ7N5o((CancellationSignal) scope, (Function0) value);
            case 16:
                return CreatePublicKeyCredentialController.$r8$lambda$uNYywg7u0Ju2PbfZaAH3uLb_Bsk((CancellationSignal) scope, (Function0) value);
            // Kinds 17 to 22 cast to Integer without unboxing, so a null second argument passes
            // through to the callee.
            case 17:
                return ComposableSingletons$PlacesAutocompleteTextFieldKt.e((Composer) scope, (Integer) value);
            case 18:
                return ComposableSingletons$PlacesAutocompleteTextFieldKt.g((Composer) scope, (Integer) value);
            case 19:
                return ComposableSingletons$PlacesAutocompleteTextFieldKt.d((Composer) scope, (Integer) value);
            case 20:
                return ComposableSingletons$PlacesAutocompleteTextFieldKt.h((Composer) scope, (Integer) value);
            case 21:
                return ComposableSingletons$PlacesAutocompleteTextFieldKt.b((Composer) scope, (Integer) value);
            case 22:
                return ComposableSingletons$PlacesAutocompleteTextFieldKt.a((Composer) scope, (Integer) value);
            case 23:
                return IntegrityRequestManagerModuleKt.a((String) scope, (Throwable) value);
            // Both IntSize arguments arrive as objects through the generic interface and are cast
            // back here.
            case 24:
                return AnimationsKt.a((IntSize) scope, (IntSize) value);
            // Both Booleans stay boxed, so a null reaches DefaultEmbeddedContentHelper.j
            // unchanged.
            case 25:
                return DefaultEmbeddedContentHelper.j((Boolean) scope, (Boolean) value);
            // Kinds 26 and 27 call two different CustomerStateHolder functions with the same
            // Permissions second argument, but with a CustomerState or a List as the first.
            case 26:
                return CustomerStateHolder.a((CustomerState) scope, (CustomerMetadata.Permissions) value);
            case 27:
                return CustomerStateHolder.d((List) scope, (CustomerMetadata.Permissions) value);
            case 28:
                return SavedPaymentMethodMutator.h((CustomerState) scope, (PaymentMethodMetadata) value);
            // Raw Set casts check only the collection type, so element types are not checked in
            // this method.
            default:
                return FormViewModel.b((Set) scope, (Set) value);
        }
    }
}
