// Retrofit's Response accessor under the name the code calls it by (the field it returns).
package retrofit2

/** Response.raw: the OkHttp response this Retrofit response was made from. */
fun <T> Response<T>.rawResponse(): okhttp3.Response = raw()
