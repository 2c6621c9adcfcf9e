/*
 * Requests an Alipay order string from the backend with the current user's token, logging any
 * failure and returning an empty string instead of throwing.
 */
package payment.alipay

import permission.PermissionUtils
import app.log.Logger2
import app.model.OrderRequest
import app.net.checkResponse
import app.manager.UserManager

object HttpAliPay {
    val service = PermissionUtils.createApi()

    suspend fun getOrder(orderRequest: OrderRequest): String {
        try {
            // If no user is set, the !! throws, and the catch turns that into the empty string.
            val response = service.getAliPayOrder(orderRequest, UserManager.chartManager.getInstance().currentUser!!.token)
            checkResponse(response)
            return response.body
        } catch (e: Exception) {
            Logger2.logError(e)
            return ""
        }
    }
}
