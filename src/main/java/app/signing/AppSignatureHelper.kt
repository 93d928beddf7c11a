/*
 * Hashes each signing certificate of the app's own package with SHA1, Base64-encodes each digest
 * and joins them with colons. A missing package or algorithm yields an empty string.
 */
package app.signing

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureHelper {

    fun getSignatureHash(context: Context): String {
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )

            val signatures = info.signatures

            val stringBuilder = StringBuilder()

            val messageDigest = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
            // digest() resets the MessageDigest, so each signature is hashed on its own rather
            // than cumulatively.
            messageDigest.update(signature.toByteArray())
            stringBuilder.append(
                Base64.encodeToString(
                    messageDigest.digest(),
                    Base64.DEFAULT
                )
            ).append(":")
            }
            // Drops the trailing colon, so two signatures give "A:B". With no signatures the
            // result stays empty.
            if (stringBuilder.isNotEmpty()) stringBuilder.setLength(stringBuilder.length - 1)
            val string = stringBuilder.toString()

            return string
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }
}
