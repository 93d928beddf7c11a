// Minified names of the Gson annotations (com.google.gson.annotations) joined to the real library.
// JsonField is used exactly like SerializedName (@JsonField("name") on model fields).
package bg

typealias c_2 = com.google.gson.annotations.SerializedName
typealias a_2 = com.google.gson.annotations.Expose
typealias SerializedName = com.google.gson.annotations.SerializedName
typealias JsonField = com.google.gson.annotations.SerializedName
