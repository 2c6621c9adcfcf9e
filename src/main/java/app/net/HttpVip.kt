package app.net

import app.event2.logError
import app.event2.logResponse
import app.manager.UserManager
import app.model.Product
import app.utils.PermissionUtils

object HttpVip {
    private val api = PermissionUtils.createApi()
    suspend fun getVipGoods(): List<Product>? {
        try {
            val token = UserManager.chartManager.getInstance().user!!.token
            return api.getVipGoods(token).logResponse().body
        } catch (e: Exception) {
            e.logError()
        }
        return null
    }

}
