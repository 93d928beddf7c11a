/*
 * Wraps a value with a loading, success or error status and an optional message, built through the
 * companion factories, of which only error sets the message. The message is private, yet it takes
 * part in equals, hashCode and toString.
 */
package com.dornerio.tbapp.network

import com.dornerio.tbapp.ca_module.model.Status

class Resource<T>(
    val status: Status, val data: T, message: String?
) {
    private val message: String?

    companion object {
        fun <T> loading(data: T): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(msg: String, data: T): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }
    }

    init {
        this.message = message
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Resource<*>) {
            return false
        }
        if (status != other.status) {
            return false
        }
        // Null-safe comparison: two null data values count as equal, so Resource.error("a", null)
        // and Resource.error("b", null) differ only by message and are still unequal.
        if (if (data != null) data != other.data else other.data != null) {
            return false
        }
        return if (message != null) message == other.message else other.message == null
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + if (data != null) data.hashCode() else 0
        result = 31 * result + if (message != null) message.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, message=$message)"
    }
}
