/*
 * Keeps profile fields in the "local_shared_preference" SharedPreferences file under key names
 * defined in ProfileSettingsFragment, and copies them into AppPreferences through the sync
 * methods. The get methods that read AppPreferences only see a newly saved value after the
 * matching sync call, while getStoredSelection, getSavedDegreeSet and getRecentUpdatedField read
 * the file directly. submitProfileUpdate records which field changed and then sends the map
 * through ProfileApi.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.events.EventGsonConstants;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.volley.ProfileApi;

import java.util.HashMap;
import java.util.Set;

import app.network.ResultCallback;

import app.valtara.AppContextProvider;

import app.core.NameUtils;

public class ProfileRepository {

    /**
     * Passed to ProfileApi calls and used to read the app version code.
     */
    private final Context context;
    private final ProfileApi profileApi;

    public ProfileRepository(Context context) {
        this.context = context;
        this.profileApi = new ProfileApi();
    }


    /**
     * Returns the category cached in AppPreferences, which lags the stored value until
     * syncStoredSelection runs.
     */
    public String getSessionId() {
        return AppPreferences.getCategory();
    }

    public void saveStoredSelection(String category) {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ProfileSettingsFragment.categoryKey, category);
        // commit is synchronous, so getStoredSelection sees the new value as soon as this returns.
        editor.commit();
    }

    public String getStoredSelection() {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        // Returns null when no category has been saved.
        return sharedPreferences.getString(ProfileSettingsFragment.categoryKey, null);
    }

    public void syncStoredSelection() {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        // Copies the stored category into AppPreferences, or null if none was saved.
        AppPreferences.setCategory(sharedPreferences.getString(ProfileSettingsFragment.categoryKey, null));
    }

    public void fetchEventConstants() {
        // Both callbacks are empty, so the fetched constants are discarded and failures are
        // ignored.
        profileApi.fetchConstants(context, new ResultCallback<EventGsonConstants>() {
            @Override
            public void onSuccess(EventGsonConstants response) {

            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

    public Set<String> getSavedDegreeSet() {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        // Returns null when no degrees have been saved; Android requires that the returned set not
        // be modified.
        return sharedPreferences.getStringSet(ProfileSettingsFragment.degreesKey, null);
    }

    public void syncSavedDegrees() {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        AppPreferences.setDegrees(sharedPreferences.getStringSet(ProfileSettingsFragment.degreesKey, null));
    }

    public void syncPrimaryValue() {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        // Missing name and pincode are copied into AppPreferences as "", while a missing date of
        // birth is copied as null.
        AppPreferences.setName(sharedPreferences.getString(ProfileSettingsFragment.nameKey, ""));
    }

    public void syncSecondaryValue() {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        AppPreferences.setPin(sharedPreferences.getString(ProfileSettingsFragment.pincodeKey, ""));
    }

    public void syncAlternateValue() {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        AppPreferences.setDob(sharedPreferences.getString(ProfileSettingsFragment.dobKey, null));
    }

    public String getDeviceModel() {
        // Returns the date of birth cached in AppPreferences.
        return AppPreferences.getDob();
    }

    public String getUserEmail() {
        // Returns the name cached in AppPreferences.
        return AppPreferences.getName();
    }

    public String getUserGender() {
        // Returns the pincode cached in AppPreferences.
        return AppPreferences.getPin();
    }

    public void saveRecentUpdatedField(HashMap<String, String> hashMap) {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        // Only the first key found in the fixed order name, pincode, date of birth, category,
        // degrees is recorded, for example a map holding both pincode and date of birth records
        // pincode.
        if (hashMap.containsKey(ProfileSettingsFragment.nameKey)) {
            editor1.putString("recent_updated_field", ProfileSettingsFragment.nameKey);
        } else if (hashMap.containsKey(ProfileSettingsFragment.pincodeKey)) {
            editor1.putString("recent_updated_field", ProfileSettingsFragment.pincodeKey);
        } else if (hashMap.containsKey(ProfileSettingsFragment.dobKey)) {
            editor1.putString("recent_updated_field", ProfileSettingsFragment.dobKey);
        } else if (hashMap.containsKey(ProfileSettingsFragment.categoryKey)) {
            editor1.putString("recent_updated_field", ProfileSettingsFragment.categoryKey);
        } else if (hashMap.containsKey(ProfileSettingsFragment.degreesKey)) {
            editor1.putString("recent_updated_field", ProfileSettingsFragment.degreesKey);
        }
        // If no known key is present, the commit writes nothing and the previously recorded field
        // stays.
        editor1.commit();
    }

    public String getRecentUpdatedField() {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        // Returns "" when no field has been recorded yet.
        return sharedPreferences.getString("recent_updated_field", "");
    }

    public void saveAlternateValue(String value) {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ProfileSettingsFragment.dobKey, value);
        editor.commit();
    }

    public void savePrimaryValue(String value) {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ProfileSettingsFragment.nameKey, value);
        editor.commit();
    }

    public void saveSecondaryValue(String value) {
        SharedPreferences sharedPreferences = AppContextProvider.getInstance()
                .getApplicationContext()
                .getSharedPreferences("local_shared_preference", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ProfileSettingsFragment.pincodeKey, value);
        editor.commit();
    }

    public void submitProfileUpdate(HashMap<String, String> hashMap) {
        // The changed field is recorded before the request is sent, so it is stored even if the
        // request later fails.
        saveRecentUpdatedField(hashMap);
        profileApi.updateProfile(context, hashMap, LoadingInterface.DUMMY);
    }

    public String getVersionText() {
        StringBuilder versionInfo = new StringBuilder();
        // If the two normalized words equal "Prod" and "Release", the text reads "Version: "
        // followed by the version code; otherwise it is the two normalized words, each followed by
        // a space, and then the code.
        if (NameUtils.Companion.normalizeWhitespace("prod").equals("Prod") && NameUtils.Companion.normalizeWhitespace("release").equals("Release")) {
            versionInfo.append("Version: ");
        } else {
            versionInfo
                    .append(NameUtils.Companion.normalizeWhitespace("prod"))
                    .append(" ")
                    .append(NameUtils.Companion.normalizeWhitespace("release"))
                    .append(" ");
        }
        versionInfo.append(AppUtils.getVersionCode(context));
        return versionInfo.toString();
    }
}
