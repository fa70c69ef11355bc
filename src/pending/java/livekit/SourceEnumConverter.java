/*
 * Turns a raw integer from a protobuf enum list into a SourceEnum: 0 gives CLOUD_AGENT and 1 gives
 * FORWARDED.
 */
package livekit;

import com.google.protobuf.Internal;

public final class SourceEnumConverter implements Internal.ListAdapter.Converter {
    @Override
    public final Object convert(Object obj) {
        SourceEnum sourceEnum;
        int intValue = ((Integer) obj).intValue();
        if (intValue == 0) {
            sourceEnum = SourceEnum.CLOUD_AGENT;
        } else if (intValue != 1) {
            sourceEnum = null;
        } else {
            sourceEnum = SourceEnum.FORWARDED;
        }
        // Any other number, for example 3, becomes UNRECOGNIZED instead of null, so callers never
        // get null.
        return sourceEnum == null ? SourceEnum.UNRECOGNIZED : sourceEnum;
    }
}
