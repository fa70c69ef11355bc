/*
 * Holds one shared prototype map entry whose key and value are both protobuf strings, built once
 * when the class loads.
 */
package livekit;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class HeaderMapEntries {

   public static final MapEntryLite STRING_DEFAULT_ENTRY;

   static {
      WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
      STRING_DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
   }

}
