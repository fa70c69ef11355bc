/*
 * Holds one shared default entry, built once when the class loads, for a string-to-string protobuf
 * map field.
 */
package livekit;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringMapDefaultsHh {
    public static final MapEntryLite<String, String> defaultEntry;

    static {
        // The same STRING wire type serves for both the key and the value.
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        defaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
    }
}
