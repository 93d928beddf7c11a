/*
 * CodedException with code 1002, the same code ClientException uses, built with or without a
 * message.
 */
package app.errors;

public class RequestException extends CodedException {
    public RequestException() {
        super(1002);
    }

    public RequestException(String detailMessage) {
        super(1002, detailMessage);
    }
}
