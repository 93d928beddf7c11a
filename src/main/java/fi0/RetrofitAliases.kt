// Minified names of Retrofit 2 (retrofit2) joined to the real library.
package fi0

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

typealias j = retrofit2.HttpException
typealias t<T> = retrofit2.Response<T>
typealias u_2 = retrofit2.Retrofit

// HttpException
fun HttpException.c(): Response<*>? = response()
fun HttpException.a(): Int = code()

// Response
fun <T> Response<T>.a(): T? = body()
fun Response<*>.h(): okhttp3.Response = raw()
fun Response<*>.d(): ResponseBody? = errorBody()

// Retrofit and Retrofit.Builder
fun <T> Retrofit.b(service: Class<T>): T = create(service)
fun Retrofit.Builder.c(baseUrl: String): Retrofit.Builder = baseUrl(baseUrl)
fun Retrofit.Builder.b(factory: Converter.Factory): Retrofit.Builder = addConverterFactory(factory)
fun Retrofit.Builder.a(factory: CallAdapter.Factory): Retrofit.Builder = addCallAdapterFactory(factory)
fun Retrofit.Builder.g(client: OkHttpClient): Retrofit.Builder = client(client)
fun Retrofit.Builder.e(): Retrofit = build()
