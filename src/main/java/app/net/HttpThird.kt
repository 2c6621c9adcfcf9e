package app.net

import app.log.Logger2
import app.model.FlomoRequest
import permission.PermissionUtils
import common.AppUtils

object HttpThird {
    private val api = PermissionUtils.createApi()

    suspend fun sendFlomo(request: FlomoRequest): String? {
        try {
            // The URL comes from config; a missing or non-string value throws and is reported
            // through logError, returning null.
            val url = AppUtils.get("","config_flomo_url") as String
            val v = api.sendFlomo(url,request)
            // Only the message text is returned; the response body is ignored.
            val message = v.message
            Logger2 .log("flomo-result:$message")
            return message
        }catch (e: Exception) {
            Logger2 .logError(e)
            return null
        }
    }

}
