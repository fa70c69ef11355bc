/*
 * Creates, once at class load, a shared MapEntryLite default whose key and value types are both
 * STRING.
 */
package livekit;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringMapEntryDefaults2 {
    public static final MapEntryLite defaultEntry;

    static {
        WireFormat.FieldType type2 = WireFormat.FieldType.STRING;
        defaultEntry = MapEntryLite.newDefaultInstance(type2, "", type2, "");
    }
}
