/*
 * Checked exception that carries an integer code along with the usual message or cause. Each
 * constructor sets the code, which getCode returns, and subclasses pass in fixed codes.
 */
package app.errors;

public class CodedException extends Exception {
    private int code = 0;

    public CodedException(int code) {
        super();
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public CodedException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public CodedException(int code, Throwable throwable) {
        super(throwable);
        this.code = code;
    }
}
