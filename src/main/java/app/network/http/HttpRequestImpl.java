/*
 * Request message whose descriptor starts as "*" and can only be replaced by a non-null value. As
 * a result, getDescriptor never returns null.
 */
package app.network.http;

public class HttpRequestImpl extends HttpMessageImpl implements MutableHttpRequest {
    private String descriptor = "*";

    @Override
    public String getDescriptor() {
        return descriptor;
    }

    @Override
    public void setDescriptor(String descriptor) throws IllegalArgumentException {
        if (descriptor == null) {
            // Rejecting null here keeps the non-null default invariant that getDescriptor relies
            // on.
            throw new IllegalArgumentException("http resource descriptor must not be null");
        }
        this.descriptor = descriptor;
    }
}
