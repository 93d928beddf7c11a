package firebase

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/** Hands out the root reference of the app's Realtime Database. */
object FirebaseDbProvider {
    fun getDatabaseReference(): DatabaseReference = FirebaseDatabase.getInstance().reference
}
