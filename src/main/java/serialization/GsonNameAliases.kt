// Names under which the models import Gson's @SerializedName (com.google.gson.annotations):
// @JsonName / @JsonKey / @JsonField("key") on a model field names its JSON key.
package serialization

typealias JsonName = com.google.gson.annotations.SerializedName
typealias JsonKey = com.google.gson.annotations.SerializedName
typealias JsonField = com.google.gson.annotations.SerializedName
