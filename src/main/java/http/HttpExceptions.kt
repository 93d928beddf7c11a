package http

/**
 * Names the code uses for Retrofit's HTTP error (a non-2xx response): the code imports it from
 * this package under three names and reads its response as response(), errorResponse() or
 * serverResponse(); all three are Retrofit's HttpException.response().
 */
typealias HttpException = retrofit2.HttpException

typealias HttpResponseException = retrofit2.HttpException

typealias HttpStatusException = retrofit2.HttpException

fun retrofit2.HttpException.errorResponse(): retrofit2.Response<*>? = response()

fun retrofit2.HttpException.serverResponse(): retrofit2.Response<*>? = response()
