/*
 * Contract of start2 and stop that bounds Presenter's view type.
 */
package com.dornerio.tbapp.base;

public interface Controllable {
    void start2();
    void stop();
}
