/*
 * Each call runs payV2 on a fresh Thread. Its result map is copied into a HashMap, and an
 * exception becomes null, so runOnUiThread then picks either success or fail. instance is one
 * lazily built, shared PayUtils.
 */
package xxx.utils

import android.app.Activity
import com.alipay.sdk.app.PayTask

/** 调起支付宝支付：支付在后台线程进行，结果回到主线程交给 success，出错时调用 fail */
class PayUtils {

    fun payWithAlipay(activity: Activity, orderInfo: String, success: (HashMap<String, String>) -> Unit, fail: () -> Unit) {
        Thread {
            val result = try {
                HashMap(PayTask(activity).payV2(orderInfo, true))
            } catch (e: Exception) {
                null
            }
            activity.runOnUiThread { if (result != null) success(result) else fail() }
        }.start()
    }

    companion object {
        val instance: PayUtils by lazy { PayUtils() }
    }
}
