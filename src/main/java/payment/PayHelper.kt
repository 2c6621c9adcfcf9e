package payment

import app.model.Product
import kotlinx.coroutines.launch
import payment.alipay.PayCoroutine
import ui.base.BaseLoadingActivity

/**
 * Starts buying one VIP good: the server makes the Alipay order and PayTask pays it, in the
 * activity's scope (see PayCoroutine).
 */
object PayHelper {
    fun pay(activity: BaseLoadingActivity, product: Product) {
        // Returns at once; ordering and payment run later in the activity's coroutine scope.
        activity.launch { PayCoroutine(activity, product).run() }
    }
}
