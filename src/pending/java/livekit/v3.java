/*
 * Names which of four output targets is set, with OUTPUT_NOT_SET meaning none is chosen.
 */
package livekit;

public enum v3 {
    S3,
    GCP,
    AZURE,
    ALIOSS,
    OUTPUT_NOT_SET
}
