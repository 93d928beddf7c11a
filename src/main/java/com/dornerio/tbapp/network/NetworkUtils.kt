/*
 * Helpers for requests and errors: URL-encoding form parameters, reading the active network from
 * ConnectivityManager, and turning failed calls into user-facing text. Connection checks branch on
 * Android M, using NetworkCapabilities there and the older activeNetworkInfo type otherwise. The
 * numeric code from getConnectionType feeds isNetworkAvailable and getNetworkGeneration. Error
 * text comes from the throwable's message or an error body parsed with Gson, with string resources
 * used when neither gives anything.
 */
package com.dornerio.tbapp.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.resource_module.R
import retrofit2.HttpException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object NetworkUtils {

    /**
     * Joins each non-null pair as encoded key=value followed by '&', so a non-empty result always
     * ends with '&' and an empty map gives an empty string; for example "q" to "a b" gives
     * "q=a+b&". The null check can only skip entries coming from Java callers.
     */
    @JvmStatic
    @JvmOverloads
    fun encodeParams(params: Map<String, String>, charset: String = "UTF-8"): String {
        val encodedParams = StringBuilder()
        try {
            for ((key, value) in params.entries) {
                if (key == null || value == null) {
                    continue
                }
                encodedParams.append(URLEncoder.encode(key, charset))
                encodedParams.append('=')
                encodedParams.append(URLEncoder.encode(value, charset))
                encodedParams.append('&')
            }
        } catch (uee: UnsupportedEncodingException) {
            // An unknown charset name surfaces as an unchecked RuntimeException that keeps the
            // original exception as its cause.
            throw RuntimeException("Encoding not supported: $charset", uee)
        }

        return encodedParams.toString()
    }

     private fun getConnectionType(context: Context?): Int {
        var result = 0 // Returns connection type. 0: none; 1: mobile data; 2: wifi; 3: vpn

        // A null context makes this cast throw instead of returning 0; the same cast appears in
        // getTransportName and isVpnConnected.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val networkInfo = cm.getNetworkCapabilities(cm.activeNetwork) ?: return 0
            // Checks run in order, so a network with several transports reports the first match: a
            // VPN over Wi-Fi gives 2, not 3, and transports not listed, such as Ethernet, leave 0.
            when {
                networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> result = 2
                networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> result = 1
                networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> result = 3
            }

        } else {
            val activeNetwork = cm.activeNetworkInfo
            if(activeNetwork != null) {
                when {
                    activeNetwork.type == ConnectivityManager.TYPE_WIFI -> result = 2
                    activeNetwork.type == ConnectivityManager.TYPE_MOBILE -> result = 1
                    activeNetwork.type == ConnectivityManager.TYPE_VPN -> result = 3
                }
            }
        }
        return result
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean{
         // Only Wi-Fi, cellular or VPN counts as available; an active network with any other
         // transport returns false.
         return getConnectionType(context) > 0
    }

    fun getErrorMessage(context: Context, throwable: Throwable): String {
        // When offline, the throwable is ignored and only the network_not_found string is
        // returned.
        return if(isNetworkAvailable(context))
            buildErrorMessage(context, throwable)
        else
            context.getString(R.string.network_not_found)
    }

    fun getErrorText(context: Context?, throwable: Throwable): String {
        // Null or empty server text falls back to the server_error string, or to the literal
        // "Server Error" when there is no context.
        var serverMessage = extractServerMessage(throwable)
        if (serverMessage.isNullOrEmpty()) {
            serverMessage = context?.getString(R.string.server_error) ?: "Server Error"
        }
        return serverMessage
    }

    fun getNetworkGeneration(context: Context?): String {
        var network = "Unknown"
        context?.let {
            val context1 = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The telephony type is read before the connection type is known, even when the answer
            // ends up being WIFI; getSafeNetworkGeneration checks READ_PHONE_STATE before calling
            // here.
            val telNetwork = context1.networkType

            // Generation labels apply only to code 1 (mobile data); code 2 returns WIFI at once,
            // while VPN, no connection or an unlisted telephony code keep "Unknown".
            when (getConnectionType(context)) {
                1 -> {
                    when (telNetwork) {
                        1, 2, 4,
                        7, 11 -> {
                            //1 -> 2G TelephonyManager.NETWORK_TYPE_GPRS
                            //2 -> 2G TelephonyManager.NETWORK_TYPE_EDGE
                            //4 -> 2G TelephonyManager.NETWORK_TYPE_CDMA
                            //7 -> 2G TelephonyManager.NETWORK_TYPE_1xRTT
                            //11 -> 2G TelephonyManager.NETWORK_TYPE_IDEN
                            network = "2G"
                        }
                        3, 5, 6,
                        8, 9, 10, 12,
                        14, 15 -> {
                            //3 -> 3G TelephonyManager.NETWORK_TYPE_UMTS
                            //5 -> 3G TelephonyManager.NETWORK_TYPE_EVDO_0
                            //6 -> 3G TelephonyManager.NETWORK_TYPE_EVDO_A
                            //8 -> 3G TelephonyManager.NETWORK_TYPE_HSDPA
                            //9 -> 3G TelephonyManager.NETWORK_TYPE_HSUPA
                            //10 -> 3G TelephonyManager.NETWORK_TYPE_HSPA
                            //12 -> 3G TelephonyManager.NETWORK_TYPE_EVDO_B
                            //14 -> 3G TelephonyManager.NETWORK_TYPE_EHRPD
                            //15 -> 3G TelephonyManager.NETWORK_TYPE_HSPAP
                            network = "3G"
                        }
                        13 -> {
                            //13 -> 4G TelephonyManager.NETWORK_TYPE_LTE
                            network = "4G"
                        }
                        20 -> {
                            //20 -> 5G TelephonyManager.NETWORK_TYPE_NR
                            network = "5G"
                        }
                    }
                }
                2 -> {
                    return "WIFI"
                }
            }
        }
        return network
    }

    fun getSafeNetworkGeneration(context: Context?): String {
        return if (context == null)
            "Unknown"
        else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED)
                "NA"
            else
                getNetworkGeneration(context)
        }
    }

    fun getTransportName(context: Context?): String {
        var network = ""
        // Mirrors getConnectionType but returns names; an empty string means no active network,
        // while "NA" on M and later means an unlisted transport.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val networkInfo = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return network
            when {
                networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> network = "WIFI"
                networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> network = "DATA"
                networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> network = "VPN"
                else-> network = "NA"
            }

        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null) {
                // Before M an unlisted type comes back as its raw type number in text form rather
                // than "NA".
                when {
                    activeNetwork.type == ConnectivityManager.TYPE_WIFI -> network = "WIFI"
                    activeNetwork.type == ConnectivityManager.TYPE_MOBILE -> network = "DATA"
                    activeNetwork.type == ConnectivityManager.TYPE_VPN -> network = "VPN"
                    else-> network = activeNetwork.type.toString()
                }
            }
        }
        return network
    }

    /**
     * The first line is the throwable's message, or the server_error string when that is empty;
     * with a null context as well, StringBuilder appends the text "null".
     */
    fun buildErrorMessage(context: Context?, throwable: Throwable?): String {
        val result = StringBuilder()
        val message = throwable?.message
        if(!TextUtils.isEmpty(message)) {
            result.append(message)
        } else {
            result.append(context?.getString(R.string.server_error))
        }
        // Only this throwable type carries a response; response() is assumed non-null here and throws if
        // it is not.
        if(throwable is HttpException) {
            val response = throwable.response()
            val responseBody = response!!.errorBody()
            if(responseBody != null) {
                try {
                    // string() consumes the body, which OkHttp lets be read once, so a later
                    // extractServerMessage on the same 400 exception cannot parse it and keeps the
                    // exception message.
                    val body = responseBody.string()
                    result.append("\n")
                    try {
                        // Parses the body as EventSuccessSimpleGson and appends its message; any
                        // parse error falls back to appending the raw body text.
                        val customMessage = com.google.gson.Gson().fromJson<EventSuccessSimpleGson>(body, EventSuccessSimpleGson::class.java).message
                        result.append(customMessage)
                    }
                    catch (e: Exception) {
                        result.append(body)
                    }
                }
                catch (e: Exception) {
                    // The newline is appended only after the body is read, so on a read failure
                    // this text runs straight on from the first line with no separator.
                    result.append("error message not found")
                    e.printStackTrace()
                }
            }
        }
        return result.toString()
    }

    fun isVpnConnected(context: Context?): Boolean {
        var isVpn = false
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Unlike getConnectionType, a VPN running over Wi-Fi returns true here, because only the
        // VPN transport is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkInfo = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if(networkInfo != null)
                isVpn = networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            if(activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_VPN)
                isVpn = true
        }
        return isVpn
    }

    /**
     * Reports a request that failed and was retried another way. Failures are not sent anywhere
     * in this build, as with the API interceptor's own failure report.
     */
    fun reportFailure() {
    }

    fun extractServerMessage(throwable: Throwable): String? {
        var serverMessage = throwable.message

        if (throwable is HttpException) {
            // Only a 400 response is parsed as HttpErrorResponse; other codes, a missing body or
            // unparseable JSON leave the throwable's own message, and a parsed null message is
            // returned as null.
            if (throwable.code() == 400) {
                try {
                    val errorResponse: HttpErrorResponse =
                        com.google.gson.Gson().fromJson(
                            throwable.response()!!.errorBody()!!
                                .string(),
                            HttpErrorResponse::class.java
                        )
                    serverMessage = errorResponse.message
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        return serverMessage
    }
}
