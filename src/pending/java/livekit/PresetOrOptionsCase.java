/*
 * Two case constants plus ENCODINGOPTIONS_NOT_SET, with ordinals in declared order.
 */
package livekit;

public enum PresetOrOptionsCase {


   PRESET,
   OPTIONS,
   ENCODINGOPTIONS_NOT_SET;

}
