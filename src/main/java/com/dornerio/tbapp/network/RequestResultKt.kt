package com.dornerio.tbapp.network

/**
 * Extension Function for [RequestResult].
 *
 * Checks if the result is a success and contains
 * the requested data.
 *
 * @receiver [RequestResult] class being worked upon.
 * @return True if the result is a success and the data field is non-null, False otherwise
 *
 * @see [RequestResult]
 */
fun RequestResult<*>.isSuccess() = this is RequestResult.Success && this.data != null
