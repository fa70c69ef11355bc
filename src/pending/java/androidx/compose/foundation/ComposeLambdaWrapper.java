/*
 * Holds the arguments of one of two composable calls in a Function2, so they can be run later with
 * only a Composer and an Integer. Each constructor fixes kind and fills the same five Object
 * slots, the Modifier, the alpha and two flag ints. invoke switches on kind, casts the slots back
 * to the types that constructor accepted, and forwards them all plus the caller's int unboxed from
 * changedObject.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import com.stripe.android.CardBrandFilter;
import com.stripe.android.paymentsheet.state.WalletsProcessingState;
import com.stripe.android.paymentsheet.state.WalletsState;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    public final float alpha;
    public final Object first;
    /**
     * firstFlags and secondFlags are stored once and passed, in that order, as the target's two
     * int arguments ahead of the Composer.
     */
    public final int firstFlags;
    /**
     * The two kinds share slots: for kind 0, third is the Alignment, fourth the ContentScale and
     * fifth the ColorFilter. For kind 1 they hold the first action, the second action and the
     * CardBrandFilter.
     */
    public final Object fourth;
    public final Object fifth;
    public final Modifier modifier;
    public final int secondFlags;
    public final Object second;
    public final Object third;
    // Selects which composable body invoke() runs.
    public final int kind;

    public ComposeLambdaWrapper(WalletsState walletsState, WalletsProcessingState walletsProcessingState, Function0 firstAction, Function0 secondAction, float alpha, Modifier modifier, CardBrandFilter cardBrandFilter, int firstFlags, int secondFlags) {
        // Only this constructor sets kind 1, which invoke handles in its default branch.
        this.kind = 1;
        this.first = walletsState;
        this.second = walletsProcessingState;
        this.third = firstAction;
        this.fourth = secondAction;
        this.alpha = alpha;
        this.modifier = modifier;
        this.fifth = cardBrandFilter;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    public ComposeLambdaWrapper(Painter painter, String contentDescription, Modifier modifier, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int firstFlags, int secondFlags) {
        // This overload sets kind 0. Note that modifier is the third parameter here but the sixth
        // in the other constructor.
        this.kind = 0;
        this.first = painter;
        this.second = contentDescription;
        this.modifier = modifier;
        this.third = alignment;
        this.fourth = contentScale;
        this.alpha = alpha;
        this.fifth = colorFilter;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any kind other than 0 takes the default branch. A slot of the wrong type shows up as
        // ClassCastException here, not at construction, and a null or non-Integer changedObject
        // fails at the unboxing.
        switch (this.kind) {
            case 0:
                Painter painter = (Painter) this.first;
                String contentDescription = (String) this.second;
                Alignment alignment = (Alignment) this.third;
                ContentScale contentScale = (ContentScale) this.fourth;
                ColorFilter colorFilter = (ColorFilter) this.fifth;
                return ImageKt.b(painter, contentDescription, this.modifier, alignment, contentScale, this.alpha, colorFilter, this.firstFlags, this.secondFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                WalletsState walletsState = (WalletsState) this.first;
                WalletsProcessingState walletsProcessingState = (WalletsProcessingState) this.second;
                Function0 firstAction = (Function0) this.third;
                Function0 secondAction = (Function0) this.fourth;
                CardBrandFilter cardBrandFilter = (CardBrandFilter) this.fifth;
                return PaymentSheetScreenKt.m(walletsState, walletsProcessingState, firstAction, secondAction, this.alpha, this.modifier, cardBrandFilter, this.firstFlags, this.secondFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}
