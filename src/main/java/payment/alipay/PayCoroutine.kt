/*
 * Runs one Alipay purchase. It shows loading, builds an OrderRequest from the product on
 * Dispatchers.Default, fetches the order string and passes it to PayTask.payV2. Any resultStatus
 * other than "9000" shows a toast and stops. Otherwise it waits 2 s, fetches the user again and,
 * if one is returned, shows a dialog on the main thread. Exceptions are only logged.
 */
package payment.alipay

import com.alipay.sdk.app.PayTask
import app.log.Logger2
import app.dialog.DefaultTextConfig
import app.dialog.TipDialogBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import me.selvinix.solitude.R
import app.model.OrderRequest
import app.model.Product
import app.net.HttpUser
import app.dialog2.DialogBuilder
import ui.base.BaseLoadingActivity
import util.ColorUtils

class PayCoroutine(val context: BaseLoadingActivity, val payOrder: Product) {
    suspend fun run() {

        context.showLoading()
        // payV2 blocks until the payment flow returns, so this work runs off the main thread.
        withContext(Dispatchers.Default) {
            try {
                val alipay = PayTask(context)
                val order = OrderRequest().apply {
                    amount = payOrder.amount
                    goodId = payOrder.uuid
                    name = payOrder.name
                    desc = payOrder.desc
                }
                // If this request fails, the empty string it returns is still passed to payV2.
                val orderInfo = HttpAliPay.getOrder(order)
                val result = alipay.payV2(orderInfo, true)
                Logger2.log("result:${result["resultStatus"]}")
                if (result["resultStatus"] != "9000") {
                    ColorUtils.showToast { "取消支付" }
                    return@withContext
                }
                delay(2000)
                val user = HttpUser.getUser()
                // A null user ends the flow without a toast or dialog.
                if (user == null) {
                    return@withContext
                }
                // The dialog is built and shown on the main thread.
                withContext(Dispatchers.Main) {
                    ColorUtils.showToast { "支付成功" }
                    val content = "恭喜你，购买【${payOrder.name}】成功！\n\n" +
                            "「感谢你选择时间日志。\n" +
                            "${"\t\t"}如果你喜欢它，不妨在应用商店给我们一个好评，这会让我们更有动力持续改进和优化。\n" +
                            "${"\t\t"}非常感谢你的支持和信任！」"
                    val builder = DialogBuilder(context)
                    builder.config(DefaultTextConfig.INSTANCE)
                    builder.covert(R.layout.dialog_buy_success, TipDialogBinder(content, "我知道了", false))
                    builder.show()
                }
            } catch (e: Exception) {
                Logger2.log("error:${e.message}")
            }
        }
        // This runs after every return from withContext and after any caught exception.
        context.hideLoading()
    }
}
