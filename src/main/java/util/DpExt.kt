package util

/**
 * Converts this many dp to whole pixels, e.g. 8 dp at density 2.0 gives 16.
 */
fun Number.dpToPx(): Int = ColorUtils.dp(toDouble())
