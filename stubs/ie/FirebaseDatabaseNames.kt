// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): the minified
// names ie.j (ValueEventListener) and ie.b_2 (DatabaseError) that some files import.
package ie

typealias j = com.google.firebase.database.ValueEventListener
typealias b_2 = com.google.firebase.database.DatabaseError
