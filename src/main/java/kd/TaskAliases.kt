// Minified name of the Play services Task (com.google.android.gms.tasks) joined to the real library.
package kd

typealias e_2<TResult> = com.google.android.gms.tasks.Task<TResult>

/** addOnCompleteListener */
fun <T> com.google.android.gms.tasks.Task<T>.a(
    listener: com.google.android.gms.tasks.OnCompleteListener<T>
): com.google.android.gms.tasks.Task<T> = addOnCompleteListener(listener)

/** addOnFailureListener */
fun <T> com.google.android.gms.tasks.Task<T>.c(
    listener: com.google.android.gms.tasks.OnFailureListener
): com.google.android.gms.tasks.Task<T> = addOnFailureListener(listener)

/** getResult */
fun <T> com.google.android.gms.tasks.Task<T>.g(): T? = result

/** isSuccessful */
fun <T> com.google.android.gms.tasks.Task<T>.i(): Boolean = isSuccessful
