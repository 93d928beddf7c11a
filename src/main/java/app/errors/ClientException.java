/*
 * Checked CodedException whose code is fixed at 1002 in every constructor, with an optional
 * message or cause.
 */
package app.errors;

public class ClientException extends CodedException {
    public ClientException() {
        super(1002);
    }

    public ClientException(String detailMessage) {
        super(1002, detailMessage);
    }

    public ClientException(Throwable throwable) {
        super(1002, throwable);
    }
}
