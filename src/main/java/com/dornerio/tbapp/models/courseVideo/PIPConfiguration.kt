package com.dornerio.tbapp.models.courseVideo

import androidx.annotation.Keep

/**
 * The picture-in-picture settings of the video player, as Remote Config hands them
 * (RemoteConfigManager.getPipConfiguration); no screen reads a field of it yet.
 */
@Keep
class PIPConfiguration
