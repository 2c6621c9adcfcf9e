/*
 * Fetches the VIP product list with the logged-in user's token; a missing user or a failed or
 * rejected response is logged and yields null.
 */
package app.net

import app.log.Logger2
import app.manager.UserManager
import app.model.Product
import permission.PermissionUtils

object HttpVip {
    private val api = PermissionUtils.createApi()
    suspend fun getVipGoods(): List<Product>? {
        try {
            val token = UserManager.chartManager.getInstance().currentUser!!.token
            return api.getVipGoods(token).also { checkResponse(it) }.body
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        return null
    }

}
