// Stand-in for the Firebase Kotlin extensions (com.google.firebase:firebase-common-ktx): the
// minified name mf.a_2 of the Firebase object.
package mf

typealias a_2 = com.google.firebase.ktx.Firebase
