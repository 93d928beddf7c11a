package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/**
 * The server's reply to a doubt action (vote, delete, report...); callers only need to know it
 * arrived, none of its fields are read.
 */
@Keep
class AppPostNetworkResponse
