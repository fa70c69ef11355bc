/*
 * Builds one shared MapEntryLite default when the class loads; its key and value are both protobuf
 * STRING fields.
 */
package livekit;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringEntryDefaults {
    public static final MapEntryLite defaultEntry;

    static {
        WireFormat.FieldType type2 = WireFormat.FieldType.STRING;
        defaultEntry = MapEntryLite.newDefaultInstance(type2, "", type2, "");
    }
}
