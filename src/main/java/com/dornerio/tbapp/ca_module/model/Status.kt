package com.dornerio.tbapp.ca_module.model

/** State of a loaded resource. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
