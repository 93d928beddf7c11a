package listener

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/** The Realtime Database value listener and its error under the names the leaderboard code uses. */
typealias ValueListener = ValueEventListener
typealias ListenerError = DatabaseError
