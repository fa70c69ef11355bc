/*
 * Provides one static MapEntryLite, built once at class load and then shared, whose key and value
 * are strings defaulting to empty.
 */
package livekit;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

/* Default entry for a string-to-string map field. */
public abstract class w7 {
    public static final MapEntryLite<String, String> a;

    static {
        // One STRING field type is passed for both key and value, so both sides encode the same
        // way.
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        a = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
    }
}
