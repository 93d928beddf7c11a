package com.dornerio.tbapp.base_question;

import com.dornerio.tbapp.base.Presenter;

/**
 * MvpView interface definition.
 */

public interface QuestionMvpView<T extends QuestionRetryView> extends Presenter<T> {

    /**
     * Show a full screen loader, when the
     * App is fetching data for view to populate and
     * is not ready to display the UI.
     */
    void S0();

    /**
     * Show an error message to the user.
     *
     * @param message type of {@link String},
     *                that can be displayed to the user.
     */
    void g1(String message);

    /**
     * Hide the full screen loader and continue the
     * normal UI operations.
     */
    void m2();

    /**
     * To set the question page state to loading state.
     * @param loading - true to set it into loading state
     *                and false to resume its normal state.
     */
    void n0(boolean loading);

}
