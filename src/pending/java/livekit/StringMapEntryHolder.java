/*
 * Holds a single MapEntryLite default, built in a static initializer, with STRING as both key and
 * value type.
 */
package livekit;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringMapEntryHolder {
    public static final MapEntryLite defaultEntry;

    static {
        WireFormat.FieldType type2 = WireFormat.FieldType.STRING;
        defaultEntry = MapEntryLite.newDefaultInstance(type2, "", type2, "");
    }
}
