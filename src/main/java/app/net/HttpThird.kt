package app.net

import app.event2.Logger2
import app.log.Logger
import app.model.FlomoRequest
import app.scene.Scene
import app.util.AppUtils

object HttpThird {
    private val api = Scene.createApi() as HttpApi

    suspend fun sendFlomo(request: FlomoRequest): String? {
        try {
            // The URL comes from config; a missing or non-string value throws and is reported
            // through handleError, returning null.
            val url = AppUtils.readConfig("","config_flomo_url") as String
            val v = api.sendFlomo(url,request)
            // Only the message text is returned; the response body is ignored.
            val message = v.message
            Logger .log("flomo-result:$message")
            return message
        }catch (e: Exception) {
            Logger2 .handleError(e)
            return null
        }
    }

}
