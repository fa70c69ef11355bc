/*
 * Holds one shared MapEntryLite for a string-to-string map, built once by the static initializer
 * when the class loads.
 */
package livekit;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class j8 {
    public static final MapEntryLite<String, String> a;

    static {
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        a = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
    }
}
