package core;

/**
 * One-shot answer to a request: carries the request's id and its data, and receives the result.
 *
 * @param <R> the result type
 * @param <D> the type of the data the request is about
 */
public abstract class ResultCallback<R, D> {

    private final String id;
    private final D data;

    public ResultCallback(String id, D data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public D getData() {
        return data;
    }

    public abstract void onResult(R result);
}
