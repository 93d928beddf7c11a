/*
 * Reads pass data from AppPreferences: the notice days and the stored pass metadata. The Context
 * passed to the constructor is not kept.
 */
package app.settings;

import android.content.Context;

import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.volley.ProfileApi;

import app.goalstate.AppPreferences;

public class PassesRepository {
    public PassesRepository(final Context mContext) {
        new ProfileApi();
    }

    public int getValidityDays() {
        return AppPreferences.getNoticeDays();
    }

    /**
     * May be null; the presenter treats null as having no pass.
     */
    public Student.TBPassMeta getPassMeta() {
        return AppPreferences.getTbPassMeta();
    }

}
