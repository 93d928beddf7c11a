/*
 * Setters the presenter calls to show expiry, remaining time and the renew-link text.
 */
package app.settings;

import com.dornerio.tbapp.base.Presenter;

interface GroupPassesView extends Presenter<GroupPassesPresenter> {
    void setExpiryDate(String date);
    void setRemainingDays(String date);
    /**
     * Takes a string resource id, not literal text.
     */
    void setRenewText(int id);
}
