/*
 * Analytics hooks that the presenter calls on screen start and stop.
 */
package app.velrivex;

public interface DalriRaTrackerContract {
    void trackDalriRaOpen();
    void trackTestSeriesOpen();
}
