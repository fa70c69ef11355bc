/*
 * Wraps one captured String as a no-argument lambda whose variant, fixed at construction, picks
 * the helper that receives it. Variant 0 goes to NavDestinationImpl.b, variants 1 through 11 go to
 * helpers in the com.stripe.android packages, and 12 and any other value go to kotlin.test
 * Asserter.DefaultImpls. The string is passed unchanged and the helper's result is returned as is.
 */
package androidx.navigation.internal;

import com.stripe.android.IssuingCardPinService;
import com.stripe.android.Stripe;
import com.stripe.android.StripePaymentController;
import com.stripe.android.cards.DefaultCardAccountRangeRepositoryFactory;
import com.stripe.android.googlepaylauncher.GooglePayLauncherViewModel;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherFactory;

import kotlin.jvm.functions.Function0;
import kotlin.test.Asserter;

public final class f implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final String b;

    /**
     * The string is stored once, so repeated invoke() calls hand the same value to the selected
     * helper.
     */
    public f(String value, int variant) {
        this.a = variant;
        this.b = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return NavDestinationImpl.b(this.b);
            case 1:
                return ((IssuingCardPinService.Companion) null).b(this.b);
            case 2:
                return ((IssuingCardPinService.Companion) null).a(this.b);
            case 3:
                return Stripe.b(this.b);
            case 4:
                return Stripe.a(this.b);
            case 5:
                return ((StripePaymentController.Companion) null).a(this.b);
            case 6:
                return DefaultCardAccountRangeRepositoryFactory.a(this.b);
            case 7:
                return GooglePayLauncherViewModel.Factory.b(this.b);
            case 8:
                return GooglePayLauncherViewModel.Factory.a(this.b);
            case 9:
                return PaymentAnalyticsRequestFactory.b(this.b);
            case 10:
                return PaymentLauncherFactory.b(this.b);
            case 11:
                return PaymentLauncherFactory.a(this.b);
            case 12:
                return Asserter.DefaultImpls.b(this.b);
            // Any variant above 12, or a negative one, calls Asserter.DefaultImpls.a.
            default:
                return Asserter.DefaultImpls.a(this.b);
        }
    }
}
