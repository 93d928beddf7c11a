package com.dornerio.video_module.videoPlayer

/**
 * Posted on the event bus when back is pressed on a video player; isLandScape tells whether the
 * player was in landscape (back then returns to portrait instead of leaving).
 */
class OnVideoBackPressEvent(val isLandScape: Boolean)
