/*
 * Turns a raw integer into a ProtoEnumValue through forNumber. Numbers it doesn't know become
 * UNRECOGNIZED instead of null.
 */
package livekit;

import com.google.protobuf.Internal;

public final class ProtoEnumConverter implements Internal.ListAdapter.Converter {
    @Override
    public final Object convert(Object obj) {
        ProtoEnumValue forNumber = ProtoEnumValue.forNumber(((Integer) obj).intValue());
        return forNumber == null ? ProtoEnumValue.UNRECOGNIZED : forNumber;
    }
}
