package com.contentful.optimization.core

/**
 * Defines the Contentful locale codes that candidate locales are resolved against.
 *
 * Each configured locale is normalised with [normalizeExplicitLocale] and compared by its
 * match key from [getLocaleMatchKey].
 *
 * @property default The default locale code used as a fallback (e.g. `"en-US"`).
 * @property supported Additional locale codes that candidates may resolve to.
 */
data class ContentfulLocales(
    val default: String,
    val supported: List<String> = emptyList()
) {
    /**
     * Resolves the best matching configured locale for the given candidate locales.
     *
     * Resolution order:
     *   1. Exact match key in [supported] + [default]
     *   2. For each fallback key from [getFallbackMatchKeys], a locale whose match key equals
     *      it or starts with it followed by `-`
     *   3. [default] as final fallback
     */
    fun resolve(candidates: List<String>): String {
        // Supported locales come first, so when a supported entry and the default share a match
        // key, firstOrNull returns the supported one.
        val aliases = (supported + default).mapIndexed { index, backendLocale ->
            val source = if (index < supported.size) {
                "contentfulLocales.supported[$index]"
            } else {
                "contentfulLocales.default"
            }
            val normalizedTag = normalizeExplicitLocale(backendLocale, source)
            SupportedLocale(
                value = backendLocale,
                matchKey = getLocaleMatchKey(normalizedTag)
            )
        }

        // Candidates that normalizeLocale rejects are dropped; if none remain, both loops are
        // skipped and default is returned.
        val normalizedCandidates = candidates.mapNotNull { normalizeLocale(it) }
        val candidateKeys = normalizedCandidates.map { getLocaleMatchKey(it) }

        // Every candidate gets an exact pass before any fallback, so a later exact match beats an
        // earlier candidate's partial one.
        for (candidate in candidateKeys) {
            aliases.firstOrNull { it.matchKey == candidate }?.let { return it.value }
        }

        for (candidate in candidateKeys) {
            val fallbackKeys = getFallbackMatchKeys(candidate)
            for (candidateKey in fallbackKeys) {
                aliases.firstOrNull {
                    // The dash keeps matches on subtag boundaries: key `en` accepts `en` or
                    // `en-...` but not `ent`.
                    it.matchKey == candidateKey || it.matchKey.startsWith("$candidateKey-")
                }?.let { return it.value }
            }
        }

        return default
    }
}

private data class SupportedLocale(
    val value: String,
    val matchKey: String
)
