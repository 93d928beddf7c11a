/*
 * Presenter contract: Controllable lifecycle calls plus a LiveData of group pass details that the
 * view observes.
 */
package app.settings;

import androidx.lifecycle.MutableLiveData;

import com.dornerio.tbapp.base.Controllable;
import com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails.GroupPassesDetailsResponse;

interface GroupPassesPresenter extends Controllable {
    MutableLiveData<GroupPassesDetailsResponse> getGroupPassesDetails();
}
