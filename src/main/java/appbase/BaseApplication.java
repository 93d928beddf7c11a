package appbase;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.facebook.FacebookSdk;

/**
 * Base of the app's Application class: the Android lifecycle comes from Application, and the
 * debuggable flag is read from the installed build.
 */
public abstract class BaseApplication extends Application {

    /**
     * True when the installed build carries the debuggable flag.
     */
    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static BaseApplication instance;

    public BaseApplication() {
        instance = this;
    }

    /**
     * The running application, once it has been created.
     */
    public static Context getContext() {
        return instance;
    }

    /**
     * Starts the Facebook SDK as its start-up provider (named in the manifest) does before onCreate
     * on a device; a host that installs no providers skips that, and the analytics setup reads the
     * SDK's app id. Once the provider has run this returns at once.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(this);
    }
}
