// Minified name of the Play services Task (com.google.android.gms.tasks) joined to the real library.
package kd

typealias e_2<TResult> = com.google.android.gms.tasks.Task<TResult>
