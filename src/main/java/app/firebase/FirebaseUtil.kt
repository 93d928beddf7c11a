package app.firebase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.ChildEventListener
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
