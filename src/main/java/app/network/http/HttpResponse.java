/*
 * Message that also exposes a content type string.
 */
package app.network.http;

public interface HttpResponse extends HttpMessage {
    String getContentType();
}
