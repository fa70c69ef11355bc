/*
 * Turns a raw integer from a protobuf enum list into a KrispState: 0 gives NONE and 1 gives
 * KRISP_ENABLED.
 */
package livekit;

import com.google.protobuf.Internal;

public final class KrispStateConverter implements Internal.ListAdapter.Converter {
    @Override
    public final Object convert(Object obj) {
        KrispState krispState;
        int intValue = ((Integer) obj).intValue();
        if (intValue == 0) {
            krispState = KrispState.NONE;
        } else if (intValue != 1) {
            krispState = null;
        } else {
            krispState = KrispState.KRISP_ENABLED;
        }
        // Any other number, for example 7, becomes UNRECOGNIZED instead of null, so this method
        // never returns null.
        return krispState == null ? KrispState.UNRECOGNIZED : krispState;
    }
}
