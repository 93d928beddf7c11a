/*
 * Unchecked counterpart of CodedException, with no message or cause constructors. The no-argument
 * constructor leaves the code at 0.
 */
package app.errors;

public class CodedRuntimeException extends RuntimeException {
    private int code = 0;

    public CodedRuntimeException(int code) {
        super();
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public CodedRuntimeException() {
        super();
    }
}
