package utils

import app.log.Logger2
import util.ColorUtils

/**
 * Logs a message and shows it to the user as a toast; the text is built once.
 */
fun logInfo(message: () -> Any?) {
    // Evaluated here, so the lambda runs once even though the toast is posted later.
    val text = message().toString()
    Logger2.log(text)
    ColorUtils.showToast { text }
}
