/*
 * Combines the mutable message and request views and adds a descriptor setter.
 */
package app.network.http;

public interface MutableHttpRequest extends MutableHttpMessage, HttpRequest {
    void setDescriptor(String path);
}
