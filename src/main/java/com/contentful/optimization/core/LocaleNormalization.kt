package com.contentful.optimization.core

import java.util.Locale

/**
 * Normalises a candidate locale (e.g. `en_us` or ` EN-us `) to its BCP 47 tag in canonical
 * case (`en-US`); `_` reads as `-`. Returns null when it is not a language tag.
 */
internal fun normalizeLocale(locale: String): String? {
    val tag = Locale.forLanguageTag(locale.trim().replace('_', '-')).toLanguageTag()
    return if (tag == "und") null else tag
}

/**
 * Normalises a configured locale like [normalizeLocale].
 *
 * @throws IllegalArgumentException naming the value and its [source] when it is not a language tag.
 */
internal fun normalizeExplicitLocale(locale: String, source: String): String =
    requireNotNull(normalizeLocale(locale)) { "Invalid locale \"$locale\" in $source" }

/**
 * Returns the case-insensitive key that locales are compared by.
 */
internal fun getLocaleMatchKey(tag: String): String = tag.lowercase(Locale.ROOT)

/**
 * Returns [matchKey] and then each key left by dropping its last subtag, longest first
 * (`zh-hant-tw`, `zh-hant`, `zh`).
 */
internal fun getFallbackMatchKeys(matchKey: String): List<String> =
    generateSequence(matchKey) { it.substringBeforeLast('-', missingDelimiterValue = "").ifEmpty { null } }
        .toList()
