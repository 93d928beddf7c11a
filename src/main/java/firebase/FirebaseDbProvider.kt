package firebase

import app.pass.notice.FirebaseUrls
import com.google.firebase.database.DatabaseReference

/**
 * Hands out the root reference of the live class poll's Realtime Database (FirebaseUrls'), where a
 * class's livepolling-<entityId> node holds its questions, promotion and leaderboard.
 */
object FirebaseDbProvider {
    fun getDatabaseReference(): DatabaseReference = FirebaseUrls.getPollDatabaseReference()
}
