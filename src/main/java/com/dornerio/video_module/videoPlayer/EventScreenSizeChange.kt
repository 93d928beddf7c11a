package com.dornerio.video_module.videoPlayer

/**
 * Posted on the event bus when the player's fullscreen button is tapped; fullscreen tells which
 * size is asked for (true: go fullscreen, false: back to the windowed player).
 */
class EventScreenSizeChange(val fullscreen: Boolean)
