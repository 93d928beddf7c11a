/*
 * Lists the callbacks the presenter uses to update the profile settings screen: switching each row
 * between its add, value and editor states, showing pickers and dialogs, and reporting save
 * results.
 */
package app.profile;

interface ProfileSettingsView {
    void showVersionText(String version);

    void showCategory(String category);

    void showPincode();

    void showPincodeState();

    void showPincodeAdd(String localPincode);

    void showDob(String localDob);

    void hideCategory();

    void showSavedDob();

    void showNameState();

    void showName(String currentlySavedName);

    void showPincodeEditor();

    void showPincodeEdit();

    void hideNameEditor();

    void showNameEditor();

    void updateDegreeCount(int degreesCount);

    void openDegreeList();

    /**
     * A null or empty array clears the selection.
     */
    void setChosenDegrees(String[] chosenDegrees);

    /**
     * A day of 0 opens the picker at today.
     */
    void showDatePicker(int day, int month, int year);

    void hideDob();

    void setEditorListeners();

    void submitDegrees();

    void openCategoryDialog();

    void showCategorySaved();

    void onUpdateDone();

    void dismissApiList();

    void onLoadChosenDegrees();

    void onProfileUpdated();
}
