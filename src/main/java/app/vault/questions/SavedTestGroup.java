/*
 * Pairs a group name with its list of saved test metadata; getSavedTests returns the stored list
 * itself, so changes made through it affect the group.
 */
package app.vault.questions;

import com.dornerio.tbapp.models.vault.SavedTestMetaData;

import java.util.ArrayList;

public class SavedTestGroup {

    private String name;

    private ArrayList<SavedTestMetaData> savedTests;

    public SavedTestGroup(String name, ArrayList<SavedTestMetaData> savedTests){
        this.savedTests = savedTests;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SavedTestMetaData> getSavedTests() {
        return savedTests;
    }
}
