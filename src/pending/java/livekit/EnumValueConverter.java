/*
 * Turns a raw Integer from a list adapter into a TrackSource, mapping any number that has no
 * constant to UNRECOGNIZED instead of null.
 */
package livekit;

import com.google.protobuf.Internal;

public final class EnumValueConverter implements Internal.ListAdapter.Converter {


   @Override
   public final Object convert(Object obj) {
      TrackSource trackSourceForNumber = TrackSource.forNumber(((Integer) obj).intValue());
      return trackSourceForNumber == null ? TrackSource.UNRECOGNIZED : trackSourceForNumber;
   }
}
