package app.firebase2

import com.google.firebase.database.FirebaseDatabase
import mf.a_2

/**
 * Gets the database instance bound to the given URL; the receiver itself is not used.
 */
fun a_2.database(url: String): FirebaseDatabase {
    return FirebaseDatabase.getInstance(url)
}
