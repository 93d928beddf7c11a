package com.dornerio.video_module.videoPlayer

/** Posted on the event bus when the video player is touched. */
class OnPlayerTouchEvent
