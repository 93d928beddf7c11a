package models

/** Settings of a confetti emitter; the defaults are used as they are. */
class EmitterConfig
