/*
 * Four output cases plus OUTPUT_NOT_SET, the same constants as k4; order fixes ordinal().
 */
package livekit;

public enum l3 {
    S3,
    GCP,
    AZURE,
    ALIOSS,
    OUTPUT_NOT_SET;
}
