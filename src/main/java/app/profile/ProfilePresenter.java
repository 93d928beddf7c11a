/*
 * Links a profile settings screen, a profile repository and an analytics tracker. Each save method
 * writes the value locally through the repository, submits a one-key map as a profile update and
 * reports the change to the tracker. start2 registers this object on the default EventBus, asks
 * the repository to fetch constants and has the screen submit degrees; stop unregisters it, so the
 * two calls are meant to be paired. While registered, the event handlers do three things: they
 * fill the screen from a fetched student record, they pick a confirmation after a successful
 * update using the repository's most recently updated field, and they copy fetched constants into
 * their singleton.
 */
package app.profile;

import android.text.TextUtils;

import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventBusVo;
import com.dornerio.tbapp.models.events.EventGsonConstants;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.volley.ProfileApi;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.course.CourseCatalog;
import app.goalstate.AppPreferences;

public class ProfilePresenter implements ProfileSettingsPresenter {

    /**
     * The view this presenter drives; every screen call below goes through it.
     */
    private final ProfileSettingsView screen;
    /**
     * Local store and update submitter, shared by every save and load method here.
     */
    private final ProfileRepository prefs;
    private final ProfileAnalyticsTracker sync;

    public ProfilePresenter(ProfileSettingsView screen, ProfileRepository prefs, ProfileAnalyticsTracker sync) {
        this.screen = screen;
        this.prefs = prefs;
        this.sync = sync;
    }

    @Override
    public void notifyDegreesSaved() {
        prefs.syncPrimaryValue();

    }

    /**
     * Zero-pads day and month to two digits and leaves the year as given, producing dd/MM/yyyy.
     * For example, (5, 3, 2001) gives "05/03/2001" and (12, 11, 1999) gives "12/11/1999". Ranges
     * are not checked.
     */
    public String formatDate(int day, int month, int year) {
        final String[] monthMatches = {""};
        final String[] dayMatches = {""};
        if (month < 10) {
            monthMatches[0] = "0" + month;
        } else {
            monthMatches[0] = "" + month;
        }

        if (day < 10) {
            dayMatches[0] = "0" + day;
        } else {
            dayMatches[0] = "" + day;
        }
        return dayMatches[0] + "/" + monthMatches[0] + "/" + year;
    }


    @Override
    public void dismissApiList() {
        screen.dismissApiList();
    }

    @Override
    public void loadPincode() {
        screen.showPincode();
    }

    @Override
    public void notifyNameSaved() {
        prefs.syncSecondaryValue();
    }


    /**
     * Stores the name locally first, then sends a map holding only the NAME_KEY entry.
     */
    @Override
    public void saveName(String s) {

        HashMap<String, String> profileMap = new HashMap<String, String>() {
            {
                put(ProfileApi.NAME_KEY, s);
            }
        };
        prefs.savePrimaryValue(s);
        prefs.submitProfileUpdate(profileMap);
        sync.trackNameUpdated();
    }

    /**
     * Follows the same sequence as saveName, using PIN_KEY, and the tracker receives the pincode
     * value itself.
     */
    @Override
    public void savePincode(String pincode) {
        HashMap<String, String> profileMap = new HashMap<String, String>() {
            {
                put(ProfileApi.PIN_KEY, pincode);
            }
        };
        prefs.saveSecondaryValue(pincode);
        prefs.submitProfileUpdate(profileMap);
        sync.trackLocationUpdated(pincode);
    }

    @Override
    public String getPincode() {
        return prefs.getUserGender();
    }

    @Override
    public void resetCategory() {
        prefs.syncStoredSelection();
    }

    @Override
    public void saveCategory(String category) {
        prefs.saveStoredSelection(category);

        HashMap<String, String> profileMap = new HashMap<>();
        profileMap.put(ProfileApi.CATEGORY_KEY, category);
        prefs.submitProfileUpdate(profileMap);
        sync.trackCategoryUpdated(category);
    }

    /**
     * Translates each id through CourseCatalog.ExamData2.subjectNames, keeping input order and
     * size; nothing is stored.
     */
    @Override
    public ArrayList<String> saveDegrees(ArrayList<String> ids) {
        ArrayList<String> codes = new ArrayList<>();
        for (String sub : ids) {
            codes.add(CourseCatalog.ExamData2.subjectNames.get(sub));
        }
        return codes;
    }

    /**
     * Posts the nickname on the default EventBus under the tag "updated_user_name"; nothing is
     * written to the repository here.
     */
    @Override
    public void cacheName(String nickname) {
        EventBusVo eventBusVo = new EventBusVo("updated_user_name", nickname);
        EventBus.getDefault().post(eventBusVo);
    }

    /**
     * Builds the dd/MM/yyyy string, parses it to a Date, formats and parses it again, and hands
     * the result to Common.formatIsoWithOffset under DOB_KEY. The repository stores the raw
     * dd/MM/yyyy text locally, not the ISO form.
     */
    @Override
    public void saveDob(int day, int month, int year) {
        String dateSelected = "";
        // Remains the current date if the parse below fails, so an unparsable input is sent as
        // today.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            dateSelected = formatDate(day, month, year);
        } catch (NumberFormatException e) {

        }
        try {
            date = dateFormat.parse(dateSelected);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        String saved_date = Common.formatDateWithPattern(date, "dd/MM/yyyy");
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");

        // If the second parse fails, this map is submitted empty.
        HashMap<String, String> profileMap = new HashMap<>();

        try {
            String finalDate = Common.formatIsoWithOffset(df.parse(saved_date));
            profileMap.put(ProfileApi.DOB_KEY, finalDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        prefs.saveAlternateValue(dateSelected);
        prefs.submitProfileUpdate(profileMap);
    }

    /**
     * Expects "day/month/year"; for example, "05/03/2001" opens the picker at (5, 3, 2001). A null
     * target or a non-numeric part opens it at (0, 0, 0).
     */
    @Override
    public void saveNavigationTarget(String target) {
        if (target != null) {
            List<String> items = Arrays.asList(target.split("/"));
            try {
                int dateContext = Integer.parseInt(items.get(0));
                int monthContext = Integer.parseInt(items.get(1));
                int yearContext = Integer.parseInt(items.get(2));
                screen.showDatePicker(dateContext, monthContext, yearContext);
            } catch (NumberFormatException e) {
                screen.showDatePicker(0, 0, 0);
            }

        } else {
            screen.showDatePicker(0, 0, 0);
        }
    }


    @Override
    public String getName() {
        String email = prefs.getUserEmail();
        return email;
    }

    @Override
    public void loadProfile() {
        screen.setEditorListeners();
    }

    /**
     * Syncs the stored value, then reports whatever getDeviceModel returns to the tracker as the
     * date of birth.
     */
    @Override
    public void loadDob() {
        prefs.syncAlternateValue();
        String dob = prefs.getDeviceModel();
        sync.trackDobUpdated(dob);
    }

    /**
     * Joins the set with commas in iteration order, so {"A", "B"} gives "A,B" and an empty set
     * reports "". Only the tracker is told; nothing is stored.
     */
    @Override
    public void cacheDegrees(Set<String> set) {
        String derivedExam = "";
        for (String subject : set) {
            if (derivedExam == null || derivedExam.equals("")) {
                derivedExam = subject;
            } else {
                derivedExam = derivedExam + "," + subject;
            }
        }

        sync.trackEducationUpdated(derivedExam);
    }

    /**
     * Registering before the fetch means events posted from then on reach the handlers below.
     */
    @Override
    public void start2() {
        EventBus.getDefault().register(this);
        resetPrefs();
        screen.submitDegrees();
    }

    @Override
    public void notifyCategoryLoaded() {
        prefs.syncSavedDegrees();
    }

    @Override
    public void openCategoryDialog() {
        screen.openCategoryDialog();
    }

    @Override
    public void startPincodeEdit() {
        screen.showPincodeEdit();
    }

    @Override
    public String getCategory() {
        String category = prefs.getStoredSelection();
        return category;
    }

    @Override
    public void notifyProfileSaved() {
        screen.showNameState();
    }

    public void resetPrefs() {
        prefs.fetchEventConstants();
    }


    @Override
    public void countDegrees(int selectedExamList) {
        screen.updateDegreeCount(selectedExamList);
    }

    /**
     * A null category hides the category row instead of showing empty text.
     */
    public void applyCategory(String category) {
        if (category != null) {
            screen.showCategory(category);
        } else {
            screen.hideCategory();
        }
    }

    @Override
    public void openDegreeList() {
        screen.openDegreeList();
    }

    @Override
    public Set<String> getChosenDegrees() {
        Set<String> examSet = prefs.getSavedDegreeSet();
        return examSet;
    }

    public void clearDob() {
        screen.hideDob();
    }

    public void applyDob(String dob) {
        screen.showDob(dob);
    }

    @Override
    public void showPincode() {
        screen.showPincodeEditor();
    }


    @Override
    public void notifyProfileUpdated() {
        screen.onProfileUpdated();
    }


    /**
     * Must follow start2; until it runs, the default EventBus keeps a reference to this presenter.
     */
    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);

    }

    /**
     * Fills the screen from stored values. Date of birth and degrees come from the static
     * AppPreferences, while the category shown is the repository's getSessionId value. Each part
     * is skipped when its value is null, leaving that part of the view as it was.
     */
    @Override
    public void loadDegrees() {
        screen.showVersionText(prefs.getVersionText());
        screen.showName(prefs.getUserEmail());
        screen.showPincodeAdd(prefs.getUserGender());

        if (AppPreferences.getDob() != null) {
            applyDob(AppPreferences.getDob());
        }

        if (prefs.getSessionId() != null) {
            applyCategory(prefs.getSessionId());
        }

        if (AppPreferences.getDegrees() != null) {
            Set<String> exam1 = AppPreferences.getDegrees();
            // Copies the set into an array in iteration order, the form setChosenDegrees takes.
            String finalExam1[] = new String[exam1.size()];
            int i = 0;
            for (String s : exam1) {
                finalExam1[i] = s;
                i++;
            }
            screen.setChosenDegrees(finalExam1);
        }

    }

    @Override
    public void startNameEditor() {
        screen.showNameEditor();
    }


    @Override
    public void hideEditors() {
        screen.hideNameEditor();
    }

    /**
     * Under this EventBus version's naming, this runs on the posting thread. It reacts only to the
     * "active_view_pager" tag, whose data must be an Integer; position 0 closes the name editor
     * and shows the pincode.
     */
    public void onEvent(EventBusVo eventBusVo) {

        if (eventBusVo != null) {
            if (eventBusVo.tag.equals("active_view_pager")) {
                int position = (int) eventBusVo.data;
                if (position == 0) {
                    hideEditors();
                    loadPincode();

                }
            }
        }
    }

    /**
     * Runs on the main thread. When the record carries data, the screen is always asked to submit
     * degrees after the fields are applied.
     */
    public void onEventMainThread(EventGsonStudent eventGsonStudent) {
        if (eventGsonStudent != null) {
            // A blank dob or the zero date "0001-01-01T00:00:00Z" counts as no birth date and
            // hides the field; otherwise the value is parsed and shown as dd/MM/yyyy.
            if (eventGsonStudent.data != null) {
                //DOB
                if (eventGsonStudent.data.dob != null && !TextUtils.isEmpty(eventGsonStudent.data.dob) &&
                        !eventGsonStudent.data.dob.equalsIgnoreCase("0001-01-01T00:00:00Z")) {
                    Date finalDate = null;
                    finalDate = Common.parseDate(eventGsonStudent.data.dob);
                    String dob = Common.formatDateWithPattern(finalDate, "dd/MM/yyyy");
                    applyDob(dob);
                } else {
                    clearDob();
                }

                //Category
                if (eventGsonStudent.data.meta != null && eventGsonStudent.data.meta.category != null) {
                    applyCategory(eventGsonStudent.data.meta.category);
                } else {
                    // Falls back to the locally stored value; applyCategory hides the row if that
                    // is null too.
                    applyCategory(prefs.getSessionId());
                }

                //degrees
                if (eventGsonStudent.data.meta != null && eventGsonStudent.data.meta.degrees != null) {
                    screen.setChosenDegrees(eventGsonStudent.data.meta.degrees);
                } else {
                    screen.setChosenDegrees(null);
                }
                screen.submitDegrees();
            }
        }


    }

    /**
     * Acts only on PROFILE_UPDATED. The repository's most recently updated field selects which
     * confirmation the screen shows, and a key matching none of the five fragment keys shows
     * nothing.
     */
    public void onEventMainThread(EventSuccess eventSuccess) {
        if (eventSuccess.type == EventSuccess.TYPE.PROFILE_UPDATED) {
            String updated_key = prefs.getRecentUpdatedField();
            if (updated_key.equals(ProfileSettingsFragment.nameKey)) {
                screen.onUpdateDone();
            } else if (updated_key.equals(ProfileSettingsFragment.pincodeKey)) {
                screen.showPincode();
            } else if (updated_key.equals(ProfileSettingsFragment.dobKey)) {
                screen.showSavedDob();
            } else if (updated_key.equals(ProfileSettingsFragment.categoryKey)) {
                screen.showCategorySaved();
            } else if (updated_key.equals(ProfileSettingsFragment.degreesKey)) {
                screen.onLoadChosenDegrees();

            }
        }
    }


    /**
     * Copies the success flag and, when present, the data of a fetched constants event into the
     * EventGsonConstants singleton. A null data leaves the previous data in place.
     */
    public void onEventMainThread(EventGsonConstants events) {
        if (events != null) {
            EventGsonConstants.getInstance().success = events.success;
            if (events.data != null) {
                EventGsonConstants.getInstance().data = events.data;
                EventGsonConstants.getInstance().data.academicDegrees = events.data.academicDegrees;
                EventGsonConstants.getInstance().data.casteCategories = events.data.casteCategories;
            }
        }
    }
}
