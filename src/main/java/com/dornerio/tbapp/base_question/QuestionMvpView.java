package com.dornerio.tbapp.base_question;

import com.dornerio.tbapp.base.Presenter;

/**
 * MvpView interface definition.
 */

public interface QuestionMvpView<T extends QuestionRetryView> extends Presenter<T> {

    /**
     * The presenter's hand-over under the name the views use; attachView passes it on here.
     */
    default void setPresenter(T presenter) {
    }

    @Override
    default void attachView(T controllableView) {
        setPresenter(controllableView);
    }

    /**
     * Show a full screen loader, when the
     * App is fetching data for view to populate and
     * is not ready to display the UI.
     */
    default void showLoader() {
    }

    /**
     * Show an error message to the user.
     *
     * @param message type of {@link String},
     *                that can be displayed to the user.
     */
    default void showError(String message) {
    }

    /**
     * Hide the full screen loader and continue the
     * normal UI operations.
     */
    default void hideLoader() {
    }

    /**
     * To set the question page state to loading state.
     * @param loading - true to set it into loading state
     *                and false to resume its normal state.
     */
    default void setLoading(boolean loading) {
    }

    /**
     * Show the no-network state in place of the content.
     */
    default void showNoNetwork() {
    }
}
