// Renamed Gson annotation (com.google.gson.annotations) joined to the real library: the models use
// @JsonKey("name") on their fields exactly as the neighbouring models use @SerializedName("name").
package json

typealias JsonKey = com.google.gson.annotations.SerializedName
typealias JsonName = com.google.gson.annotations.SerializedName
typealias SerializedName = com.google.gson.annotations.SerializedName
