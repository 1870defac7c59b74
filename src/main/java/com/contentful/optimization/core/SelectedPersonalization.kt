/*
 * Builds a selected personalization variant from a JSON object, reading the experience ID, variant
 * index, an optional string variant map and a nullable sticky flag.
 */
package com.contentful.optimization.core

import org.json.JSONObject

/**
 * A selected personalization variant.
 */
data class SelectedPersonalization(
    val experienceId: String,
    val variantIndex: Int,
    /** Optional string-to-string variant mapping. */
    val variants: Map<String, String>?,
    /** Sticky flag; null when absent. */
    val sticky: Boolean?,
) {
    companion object {
        fun fromJSON(obj: JSONObject): SelectedPersonalization {
            // A missing or non-object variants field leaves variants null.
            val variants = obj.optJSONObject("variants")?.let { vObj ->
                vObj.keys().asSequence().associateWith { vObj.getString(it) }
            }
            // getString and getInt throw JSONException when experienceId or variantIndex is
            // missing, while sticky becomes null when it is absent or JSON null.
            return SelectedPersonalization(
                experienceId = obj.getString("experienceId"),
                variantIndex = obj.getInt("variantIndex"),
                variants = variants,
                sticky = if (obj.isNull("sticky")) null else obj.optBoolean("sticky"),
            )
        }
    }
}
