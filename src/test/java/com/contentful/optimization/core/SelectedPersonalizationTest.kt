/*
 * Checks SelectedPersonalization.fromJSON: it reads every field from a full object, returns null
 * for variants and sticky, and throws a JSONException when experienceId is missing.
 */
package com.contentful.optimization.core

import org.json.JSONException
import org.json.JSONObject
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class SelectedPersonalizationTest {
    @Test
    fun readsFullObject() {
        val json = """{"experienceId":"exp-1","variantIndex":1,"variants":{"hero":"hero-b"},"sticky":true}"""
        assertEquals(
            SelectedPersonalization(
                experienceId = "exp-1",
                variantIndex = 1,
                variants = mapOf("hero" to "hero-b"),
                sticky = true
            ),
            SelectedPersonalization.fromJSON(JSONObject(json))
        )
    }

    @Test
    fun absentOrNullOptionalsGiveNull() {
        // Both an absent key and an explicit JSON null must give null for variants and sticky.
        for (json in listOf("""{"experienceId":"e","variantIndex":0}""", """{"experienceId":"e","variantIndex":0,"sticky":null}""")) {
            val selected = SelectedPersonalization.fromJSON(JSONObject(json))
            assertNull(selected.variants)
            assertNull(selected.sticky)
        }
    }

    @Test
    fun missingExperienceIdFails() {
        // The JSON text parses, so the expected JSONException comes from fromJSON rather than from
        // the JSONObject constructor.
        assertFailsWith<JSONException> { SelectedPersonalization.fromJSON(JSONObject("""{"variantIndex":0}""")) }
    }
}
