@file:JvmName("StringUtilsKt")

package text

fun normalize(s: String): CharSequence = s.trim()

/**
 * At each position the delimiters are tried in order. Empty pieces between delimiters are kept.
 */
fun split(s: CharSequence, delimiters: Array<String>): List<String> = s.split(*delimiters)

fun endsWith(s: String, suffix: String, ignoreCase: Boolean): Boolean = s.endsWith(suffix, ignoreCase)

// The third argument is the default-arguments mask the compiled caller passes; the search runs
// from the end, so the caller gets the last separator.
fun indexOf(cs: CharSequence, str: String, mask: Int): Int = cs.lastIndexOf(str)
