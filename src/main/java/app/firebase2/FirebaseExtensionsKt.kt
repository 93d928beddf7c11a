/*
 * Returns the database instance for a given URL through the Firebase receiver.
 */
package app.firebase2

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

fun Firebase.database(url: String): FirebaseDatabase {
    return FirebaseDatabase.getInstance(url)
}
