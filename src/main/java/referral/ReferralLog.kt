package referral

import android.util.Log

/** Writes a debug line about the referral screens' data (the repository's second result). */
fun logMessage(message: Any?) {
    Log.d("Referral", message.toString())
}
