/*
 * Values that tell whether the feature-usage alternative is set or not.
 */
package livekit;

public enum AnalyticsMessageCase {
    FEATURE_USAGE,
    MESSAGE_NOT_SET
}
