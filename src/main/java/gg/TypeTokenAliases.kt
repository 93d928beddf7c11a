// Minified name of Gson's TypeToken (com.google.gson.reflect) joined to the real library.
package gg

typealias a_2<T> = com.google.gson.reflect.TypeToken<T>

/** getType */
fun com.google.gson.reflect.TypeToken<*>.e(): java.lang.reflect.Type = type
