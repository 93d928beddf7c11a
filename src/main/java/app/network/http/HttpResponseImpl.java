/*
 * Response message that stores a content type, which is null until set. It accepts a status code
 * through setStatusCode but offers no getter for it.
 */
package app.network.http;

public class HttpResponseImpl extends HttpMessageImpl implements MutableHttpResponse {
    private String contentType;

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void setStatusCode(short statusCode) {
        // the status code is not stored
    }
}
