/*
 * Reads Build for two device checks: whether the API level is 23 or later, which also gates
 * offline downloads, and whether the lowercased brand is on a fixed list.
 */
package app.download4

import android.os.Build
import java.util.Locale

class DeviceCompat {
    companion object {
        fun isMarshmallowOrLater(): Boolean {
            // LOLLIPOP_MR1 is 22, so only 23 and above pass.
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
        }

        /** Offline (downloaded) videos need API 23 or later, as isMarshmallowOrLater tells. */
        fun isOfflineDownloadSupported(): Boolean = isMarshmallowOrLater()

        fun isProblematicBrand(): Boolean {
            return when (Build.BRAND.lowercase(Locale.getDefault())) {
                    "xiaomi", "asus", "letv", "oppo", "vivo", "honor", "nokia" -> true
                    else -> false
            }
        }
    }
}
