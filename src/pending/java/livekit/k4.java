/*
 * Four output cases plus OUTPUT_NOT_SET, the same constants as l3; order fixes ordinal().
 */
package livekit;

public enum k4 {
    S3,
    GCP,
    AZURE,
    ALIOSS,
    OUTPUT_NOT_SET;
}
