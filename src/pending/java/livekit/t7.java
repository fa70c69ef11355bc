/*
 * Names which content header kind is present, with CONTENTHEADER_NOT_SET meaning that none is.
 */
package livekit;

public enum t7 {
    TEXT_HEADER,
    BYTE_HEADER,
    CONTENTHEADER_NOT_SET
}
