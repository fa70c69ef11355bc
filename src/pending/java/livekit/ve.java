package livekit;

import com.google.protobuf.Internal;

/* Maps a raw enum number to b7, falling back to UNRECOGNIZED. */
public final class ve implements Internal.ListAdapter.Converter {
    @Override // com.google.protobuf.Internal.ListAdapter.Converter
    public final Object convert(Object obj) {
        b7 value = b7.a((Integer) obj);
        // Unknown numbers map to UNRECOGNIZED, so the converted list never holds null.
        return value == null ? b7.UNRECOGNIZED : value;
    }
}
