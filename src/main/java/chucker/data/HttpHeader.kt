package chucker.data

import bg.c_2

/**
 * One header as a name and value pair; neither may be null.
 */
data class HttpHeader(
    @c_2("name") val name: String,
    @c_2("value") val value: String
)
