// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, shipped as a jar only), which no registry here serves.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
