// Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry here serves.
// Minified package v5: the context of one sign-in request (its data and the record store).
// Plain sign-in: nothing in this build starts an interactive sign-in.
package v5;

import android.os.Bundle;

import com.amazon.identity.auth.device.interactive.InteractiveRequestRecordStore;

public abstract class AuthRequestContext<T, U, V, W> {
    private final InteractiveRequestRecordStore recordStore = new InteractiveRequestRecordStore();

    public abstract Bundle getRequestData();

    public InteractiveRequestRecordStore getRecordStore() {
        return recordStore;
    }
}
