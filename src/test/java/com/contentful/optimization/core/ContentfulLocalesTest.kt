/*
 * Checks how ContentfulLocales maps candidate tags onto its configured locales: it normalises
 * them, falls back to shorter tags and then to the default, and fails on a bad configured locale,
 * naming where it was set.
 */
package com.contentful.optimization.core

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class ContentfulLocalesTest {
    private val locales = ContentfulLocales(default = "en-US", supported = listOf("de-DE", "fr", "zh-Hant-TW"))

    @Test
    fun resolvesCandidates() {
        assertEquals("de-DE", locales.resolve(listOf("de_de")))
        assertEquals("zh-Hant-TW", locales.resolve(listOf("zh-Hant")))
        assertEquals("fr", locales.resolve(listOf("fr-CA")))
        assertEquals("en-US", locales.resolve(listOf("it", "")))
    }

    @Test
    fun matchingRules() {
        // Expects the exact match on the later candidate fr to win over the partial match from de
        // to de-DE.
        assertEquals("fr", locales.resolve(listOf("de", "fr")))
        assertEquals("en-GB", ContentfulLocales(default = "de", supported = listOf("en-GB")).resolve(listOf("en")))
        // The text ent shares letters with en but not a whole subtag, so the default is expected.
        assertEquals("de", ContentfulLocales(default = "de", supported = listOf("ent")).resolve(listOf("en")))
        assertEquals("EN-us", ContentfulLocales(default = "en-US", supported = listOf("EN-us")).resolve(listOf("en-us")))
    }

    @Test
    fun invalidConfiguredLocaleNamesSource() {
        val error = assertFailsWith<IllegalArgumentException> {
            ContentfulLocales(default = "en-US", supported = listOf("fr", "*")).resolve(listOf("fr"))
        }
        assertTrue("contentfulLocales.supported[1]" in error.message!!)
    }
}
