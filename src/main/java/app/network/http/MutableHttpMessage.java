/*
 * Adds setters for a header value and for the body bytes to the read-only message view.
 */
package app.network.http;

public interface MutableHttpMessage extends HttpMessage {
    void setHeader(String name, String value);
    void setBody(byte[] data);
}
