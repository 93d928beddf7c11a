// Minified name of Gson's JsonObject, as the code imports it.
package com.google.gson

typealias k = JsonObject
