/*
 * Message that also carries a resource descriptor string.
 */
package app.network.http;

public interface HttpRequest extends HttpMessage {
    String getDescriptor();
}
