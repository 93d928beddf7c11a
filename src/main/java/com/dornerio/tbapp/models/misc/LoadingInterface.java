package com.dornerio.tbapp.models.misc;

/** Whatever shows progress while a request runs (a dialog, a screen). */
public interface LoadingInterface {

    /** For callers that show no progress. */
    LoadingInterface DUMMY = new LoadingInterface() {
        @Override
        public void startLoading(String message) {
        }

        @Override
        public void endLoading() {
        }

        @Override
        public void setMessage(String message) {
        }

        @Override
        public void show() {
        }
    };

    void startLoading(String message);

    void endLoading();

    void setMessage(String message);

    void show();
}
