package app.net

import app.log.Logger2
import app.model.HttpResponse
import util.ColorUtils

/**
 * Logs a reply of the app's server. A reply whose code is not OK shows its msg to the user and
 * throws, so the calling wrapper's catch returns its null or empty result.
 */
fun checkResponse(response: HttpResponse<*>) {
    Logger2.log(response)
    if (!response.isOk) {
        // A reply without msg shows its code instead, for example code 500.
        val msg = response.msg ?: "请求失败（${response.code}）"
        ColorUtils.showToast { msg }
        throw IllegalStateException(msg)
    }
}
