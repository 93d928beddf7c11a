package app.videoplayer

/**
 * Posted on the event bus when playback starts (start true) or pauses or stops (start false), so
 * screens can mark the watched span.
 */
class EventPlayPause(val start: Boolean)
