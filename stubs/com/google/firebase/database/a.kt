// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its minified
// name for DataSnapshot, which the code names as com.google.firebase.database.a.
package com.google.firebase.database

typealias a = DataSnapshot
