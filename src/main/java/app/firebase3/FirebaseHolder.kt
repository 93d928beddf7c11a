/*
 * Holds a process-wide Application and FirebaseDatabase; init must run before application, fDb or
 * db is read, or the lateinit fields throw.
 */
package app.firebase3

import android.app.Application
import com.google.firebase.database.FirebaseDatabase

object FirebaseHolder {

    private val TAG = FirebaseHolder::class.java.simpleName
    lateinit var application: Application
    lateinit var fDb: FirebaseDatabase

    val tag: String
        get() = TAG

    val db: FirebaseDatabase
        get() = fDb

    fun init(application: Application) {
        FirebaseHolder.application = application
        fDb = FirebaseDatabase.getInstance()
    }
}
