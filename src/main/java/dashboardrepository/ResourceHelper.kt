package dashboardrepository

import android.content.res.Resources

/** Holds the application's resources for the dashboard's view model. */
class ResourceHelper(val resources: Resources)
