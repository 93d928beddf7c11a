package appbase;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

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
}
