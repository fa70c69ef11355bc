/*
 * Stand-in for the YouTube Android Player API (not published to a registry): why a player could
 * not start.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
