// Minified name of androidx.work.OneTimeWorkRequest joined to the real class (it is passed to
// enqueueUniqueWork with an ExistingWorkPolicy, and every caller builds a OneTimeWorkRequest).
package androidx.work

typealias c_2 = OneTimeWorkRequest
