/*
 * Decides whether the active connection counts as metered: it uses the platform check from Jelly
 * Bean on, and a connection-type rule before that.
 */
package uri;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkUtils {

  public static boolean isMeteredConnection(ConnectivityManager cm) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      NetworkInfo info = cm.getActiveNetworkInfo();
      // No active network is treated as metered.
      if (info == null) {
        return true;
      }
      int type = info.getType();
      // Only Wi-Fi, Bluetooth and Ethernet count as unmetered.
      return type != ConnectivityManager.TYPE_WIFI
          && type != ConnectivityManager.TYPE_BLUETOOTH
          && type != ConnectivityManager.TYPE_ETHERNET;
    } else {
      return cm.isActiveNetworkMetered();
    }
  }
}
