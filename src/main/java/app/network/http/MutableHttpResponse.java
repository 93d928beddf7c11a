/*
 * Combines the mutable message and response views and adds setters for status code and content
 * type.
 */
package app.network.http;

public interface MutableHttpResponse extends MutableHttpMessage, HttpResponse {
    void setStatusCode(short statusCode);
    void setContentType(String contentType);
}
