/*
 * Base for one interactive authorization step. Subclasses build the authorization URL and handle
 * the redirect. This class gives each request a random id, counts attempts, and stores a record of
 * the request in the context's record store.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.interactive.InteractiveRequestRecord;

import java.util.UUID;

public abstract class InteractiveRequest {
    protected final v5.AuthRequestContext<?, ?, ?, ?> requestContext;
    protected final String requestId;
    private int attempts;

    public InteractiveRequest(v5.AuthRequestContext<?, ?, ?, ?> requestContext) {
        this.requestContext = requestContext;
        // A fresh random UUID for each instance ties the stored record to this request.
        this.requestId = UUID.randomUUID().toString();
        this.attempts = 0;
    }

    public int getMaxAttempts() {
        // Subclasses override this to allow retries. With the default of 1, hasAttemptsLeft is
        // true at 0 attempts and false after one incrementAttempts.
        return 1;
    }

    public abstract String buildAuthUrl(Context context) throws AuthError;

    public abstract boolean handleRedirect(Uri uri, Context context);

    public InteractiveRequestRecord createRecord() {
        return new InteractiveRequestRecord(this.requestId, this.requestContext.getRequestData());
    }

    public String getRequestId() {
        return this.requestId;
    }

    public v5.AuthRequestContext<?, ?, ?, ?> getRequestContext() {
        return this.requestContext;
    }

    public void incrementAttempts() {
        ++this.attempts;
    }

    public boolean hasAttemptsLeft() {
        return this.attempts < this.getMaxAttempts();
    }

    public void submitRecord() {
        // With a null context, nothing is stored.
        if (this.requestContext != null) {
            this.requestContext.getRecordStore().addRecord(this.createRecord());
        }

    }
}
