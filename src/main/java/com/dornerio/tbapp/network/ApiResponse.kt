package com.dornerio.tbapp.network

import retrofit2.Response

/**
 * The outcome of a Retrofit call handed out as LiveData: a body, an empty body (HTTP 204), or an
 * error with its message.
 */
sealed class ApiResponse<T> {
    companion object factory {
        fun <T> error(error: Throwable): ApiError<T> = ApiError(error.message ?: "unknown error")

        fun <T> success(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == 204) ApiEmptyResponse() else ApiSuccessResponse(body)
            } else {
                val msg = response.errorBody()?.string()
                ApiError(if (msg.isNullOrEmpty()) response.message() else msg)
            }
        }
    }
}

class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiError<T>(val errorMessage: String) : ApiResponse<T>()
