/*
 * Has a constructor that accepts a Context but keeps no state.
 */
package app.settings;

import android.content.Context;

public class GroupPassesDependency {
    public GroupPassesDependency(final Context context) {  }
}
