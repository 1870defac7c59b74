package com.contentful.optimization.core

import org.json.JSONObject

/**
 * Runs the library's jobs from the command line.
 *
 * Arguments: the configured locales, comma-separated with the default first; a selected
 * personalization JSON object; then any number of candidate locales.
 */
fun main(args: Array<String>) {
    val configured = args[0].split(",")
    val locales = ContentfulLocales(default = configured.first(), supported = configured.drop(1))
    val result = PersonalizedResult(
        entry = mapOf("locale" to locales.resolve(candidates = args.drop(2))),
        personalization = mapOf("selected" to SelectedPersonalization.fromJSON(JSONObject(args[1])))
    )
    println(result)
}
