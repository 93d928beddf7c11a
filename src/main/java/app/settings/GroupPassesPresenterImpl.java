/*
 * Reads stored pass metadata through PassesRepository and turns it into the remaining-time text,
 * the expiry text and the string resource for the renew link. The constructor registers itself
 * with the view through attachView. Each start2 call pushes all three values to GroupPassesView.
 * Group details are exposed through the public detailsLiveData field.
 */
package app.settings;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails.GroupPassesDetailsResponse;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.resource_module.R;

import app.goalstate.AppPreferences;
import app.valtara.AppContextProvider;

public class GroupPassesPresenterImpl
        implements GroupPassesPresenter {

    private final GroupPassesView view;
    private Context context;
    private final PassesRepository repository;
    public MutableLiveData<GroupPassesDetailsResponse> detailsLiveData = new MutableLiveData<>();

    public GroupPassesPresenterImpl(final Context context, final GroupPassesView view, PassesRepository passesRepository, GroupPassesDependency dependency) {
        new MutableLiveData<>();
        new io.reactivex.disposables.CompositeDisposable();
        this.context = context;
        this.view = view;
        this.repository = passesRepository;
        // Runs last, after the view and repository fields are set, so the view gets a fully built
        // presenter.
        this.view.attachView(this);
    }

    @Override
    public void start2() {
        int validityDays = repository.getValidityDays();
        // Defaults apply when no metadata is stored: "--" for both texts and the buy label.
        int daysLeft = 0;
        String daysLeftString = "--";
        Student.TBPassMeta meta = repository.getPassMeta();
        String expiryDateString = "--";
        int buttonTextId = R.string.buy_tbpass_settings;
        if (meta == null) {
            buttonTextId = R.string.buy_tbpass_settings;
        } else {
            meta.getExpiryDate();
            boolean underValidity = meta.isUnderValidity();
            if (underValidity) {
                daysLeft = meta.getDaysLeft();
                // For example, daysLeft 5 gives "5" followed by the space_days text, and 0 gives
                // "0" followed by space_day.
                daysLeftString = daysLeft + (daysLeft > 1 ? context.getString(R.string.space_days) : context.getString(R.string.space_day));
                // On the last day the text switches to hours. For example, hoursLeft 3 gives "3"
                // followed by the space_hours text.
                if(daysLeft == 1) {
                    int hoursLeft = meta.getHoursLeft();
                    daysLeftString = hoursLeft + (hoursLeft > 1 ? context.getString(R.string.space_hours) : context.getString(R.string.space_hour));
                }
                expiryDateString = meta.getDetailedExpiryDateReadable();
                // A valid pass offers renewal when it is expiring soon, and otherwise offers to
                // add days.
                if (AppPreferences.isPassExpiringSoon()) {
                    buttonTextId = R.string.renew_tbpass_tbpass_settings;
                } else {
                    buttonTextId = R.string.add_days_tbpass_settings;
                }
            } else {
                // An expired pass shows zero days, the generic expiry text taken from the
                // application context, and the renew label.
                daysLeftString = context.getString(R.string.zero_days);
                Context context1 = AppContextProvider.getApplication().getApplicationContext();
                expiryDateString = context1.getResources().getString(R.string.expiry_text);
                buttonTextId = R.string.renew_tbpass_tbpass_settings;
            }
        }
        // Each call sets all three values, so every start overwrites what the view showed before.
        view.setExpiryDate(expiryDateString);
        view.setRemainingDays(daysLeftString);
        view.setRenewText(buttonTextId);
    }

    @Override
    public MutableLiveData<GroupPassesDetailsResponse> getGroupPassesDetails() {
        return detailsLiveData;
    }

    /** Nothing to release: start2 only reads stored pass metadata. */
    @Override
    public void stop() {
    }
}
