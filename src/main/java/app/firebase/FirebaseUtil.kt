package app.firebase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

/**
 * Firebase sign-in state and Realtime Database access for the chat screens. Each instance keeps
 * the listeners it attached, so [stop] detaches all of them at once.
 */
class FirebaseUtil {

    private val childListeners = ArrayList<Pair<Query, ChildEventListener>>()
    private val valueListeners = ArrayList<Pair<Query, ValueEventListener>>()

    fun addChildListener(query: Query, listener: ChildEventListener) {
        query.addChildEventListener(listener)
        childListeners.add(Pair(query, listener))
    }

    fun addValueListener(query: Query, listener: ValueEventListener) {
        query.addValueEventListener(listener)
        valueListeners.add(Pair(query, listener))
    }

    /**
     * A single-value listener detaches itself after its one answer, so it is not kept.
     */
    fun addSingleValueListener(query: Query, listener: ValueEventListener) {
        query.addListenerForSingleValueEvent(listener)
    }

    fun removeValueListener(query: Query, listener: ValueEventListener) {
        query.removeEventListener(listener)
        valueListeners.removeAll { it.first == query && it.second === listener }
    }

    /**
     * Watches the client's connection to the Realtime Database (".info/connected"): [onReady] each
     * time it is connected, [onFail] with a message each time it is not, [onError] with the
     * database's message if the watch is refused. The watch lasts until [stop].
     */
    fun init(onReady: () -> Unit, onFail: (String) -> Unit, onError: (String) -> Unit) {
        val connectedRef = FirebaseDatabase.getInstance().getReference(".info/connected")
        addValueListener(connectedRef, object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.getValue(Boolean::class.java) == true) {
                    onReady()
                } else {
                    onFail("Not connected to the realtime database")
                }
            }

            override fun onCancelled(error: DatabaseError) {
                onError(error.message)
            }
        })
    }

    /**
     * Asks the database to take the user out of the group's members when this client disconnects,
     * undoing ChatsRepo.addUserToGroup (groupId/members/users/userId).
     */
    fun disconnect(groupId: String, userId: String) {
        if (groupId.isEmpty() || userId.isEmpty()) return
        getDatabaseReference().child(groupId).child("members").child("users").child(userId)
            .onDisconnect().removeValue()
    }

    fun stop() {
        childListeners.forEach { it.first.removeEventListener(it.second) }
        valueListeners.forEach { it.first.removeEventListener(it.second) }
        childListeners.clear()
        valueListeners.clear()
    }

    companion object {

        val auth: FirebaseAuth
            get() = FirebaseAuth.getInstance()

        /**
         * The signed-in Firebase user as last reported by the auth listener; null when signed out
         * or before [attachAuthListener] ran.
         */
        var currentUser: FirebaseUser? = null
            private set

        fun getDatabaseReference(): DatabaseReference = FirebaseDatabase.getInstance().getReference()

        fun attachAuthListener() {
            auth.addAuthStateListener { firebaseAuth -> currentUser = firebaseAuth.currentUser }
        }
    }
}
