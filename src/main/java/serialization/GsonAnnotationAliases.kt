// Renamed Gson annotation (com.google.gson.annotations) joined to the real library: the models use
// @JsonName("name") on their fields exactly as the neighbouring models use @SerializedName("name").
package serialization

typealias JsonKey = com.google.gson.annotations.SerializedName
typealias JsonName = com.google.gson.annotations.SerializedName
typealias SerializedName = com.google.gson.annotations.SerializedName
typealias JsonField = com.google.gson.annotations.SerializedName
