/*
 * Binds a presenter to a view that implements Controllable.
 */
package com.dornerio.tbapp.base;

public interface Presenter<T extends Controllable> {
    void attachView(T controllableView);
}
