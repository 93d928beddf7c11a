/*
 * Lists the operations the profile settings screen asks of its presenter: loading and saving the
 * name, pincode, DOB, category and degrees, switching editors, and sending notifications. The
 * start2 and stop calls the fragment makes come from Controllable.
 */
package app.profile;

import com.dornerio.tbapp.base.Controllable;

import java.util.ArrayList;
import java.util.Set;

interface ProfileSettingsPresenter extends Controllable {
    void hideEditors();

    void dismissApiList();

    void saveName(String name);

    /**
     * The fragment passes the displayed DOB text, or null when it has none.
     */
    void saveNavigationTarget(String string);

    void startNameEditor();

    String getName();

    void saveDob(int day, int month, int year);

    void savePincode(String pincode);

    /**
     * Receives the exam list from AppPreferences and returns a list; the fragment ignores the
     * return value.
     */
    ArrayList<String> saveDegrees(ArrayList<String> chosenDegreesList);

    void saveCategory(String category);

    void resetCategory();

    void startPincodeEdit();

    void loadProfile();

    void loadDob();

    void showPincode();

    void notifyNameSaved();

    void notifyProfileSaved();

    void loadPincode();

    void notifyDegreesSaved();

    void notifyCategoryLoaded();

    String getPincode();

    String getCategory();

    void loadDegrees();

    /**
     * Receives the size of the degree set just drawn.
     */
    void countDegrees(int length);

    void openDegreeList();

    Set<String> getChosenDegrees();

    void cacheName(String currentlySavedName);

    void cacheDegrees(Set<String> chosenDegrees);

    void openCategoryDialog();

    void notifyProfileUpdated();
}
