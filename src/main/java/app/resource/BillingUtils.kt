/*
 * Logs analytics events, formats millisecond durations as clock text, and handles the billing
 * client's setup result. On response code 0 it zeroes BillingManager.readyState and queries the
 * remove_ads product details and in-app purchases. On other codes it either launches
 * ResetBillingJob on the main dispatcher or increments readyState and calls BillingManager.connect
 * again, so readyState acts as a retry counter shared with that reconnect path.
 */
package app.resource

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BillingUtils {

    @JvmStatic
    fun logAnalyticsEvent(context: Context, event: String) {
        // Sends the event with an empty Bundle, so it carries no parameters; the Context extension
        // below accepts parameters.
        FirebaseAnalytics.getInstance(context).logEvent(event, Bundle())
    }

    @JvmStatic
    fun formatDuration(duration: Long): String {
        val isNegative = duration < 0
        // Integer division drops sub-second parts: 3,725,999 ms gives 3725 s, then 5 s, 62 min, 2
        // min and 1 h, formatted as "1:02:05".
        val totalSeconds = Math.abs(duration) / 1000
        val seconds = (totalSeconds % 60L).toInt()
        val totalMinutes = totalSeconds / 60L
        val minutes = (totalMinutes % 60L).toInt()
        val hours  = totalMinutes / 60L
        val nf = NumberFormat.getInstance(Locale.US)
        val df = nf as DecimalFormat
        // Pattern "00" pads minutes and seconds to two digits, but the leading field stays
        // unpadded, so -65,000 ms gives "-1:05".
        df.applyPattern("00")

        return if (hours > 0L) {
            (if (isNegative) "-" else "") + hours.toInt() + ":" + df.format(minutes.toLong()) + ":" + df.format(seconds.toLong())
        } else (if (isNegative) "-" else "") + minutes + ":" + df.format(seconds.toLong())
    }

    @JvmStatic
    fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            0 -> {
                Log.d("Billing", "Billing response OK")

                // Zeroing the counter after a successful setup gives later failures the full set
                // of reconnection attempts.
                BillingManager.readyState = 0

                val readyState = BillingManager.readyState

                val productList = listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("remove_ads")
                        .setProductType("inapp")
                        .build()
                )

                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()

                val client = BillingManager.billingClient
                // Both queries are asynchronous, and their results arrive in BillingManager's
                // callbacks rather than here.
                client.queryProductDetailsAsync(params, BillingManager::onProductDetailsResponse)

                val readyState2 = BillingManager.readyState

                client.queryPurchasesAsync("inapp", BillingManager::onPurchasesResponse)
            }

            3, 5 -> {
                run {
                    val readyState = BillingManager.readyState

                    // Codes 3 and 5, like -2 below, go straight to ResetBillingJob without any
                    // reconnect attempt.
                    CoroutineScope(Dispatchers.Main).launch(block = ResetBillingJob(0, null) as suspend CoroutineScope.() -> Unit)
                }
            }

            -2 -> {
                run {
                    val readyState = BillingManager.readyState
                    CoroutineScope(Dispatchers.Main).launch(block = ResetBillingJob(0, null) as suspend CoroutineScope.() -> Unit)
                }
            }

            else -> {
                Log.e("Billing", billingResult.debugMessage)
                val readyState = BillingManager.readyState

                run {
                    val readyState = BillingManager.readyState

                    // Gives up after three reconnection attempts
                    if (readyState >= 3)
                        CoroutineScope(Dispatchers.Main).launch(block = ResetBillingJob(0, null) as suspend CoroutineScope.() -> Unit)
                    else {
                        // Counts this failure before reconnecting: starting from 0, three failures
                        // raise it to 3, and the fourth failure launches ResetBillingJob instead.
                        BillingManager.readyState += 1

                        BillingManager.connect()
                    }
                }
            }
        }
    }
}

/** Logs an analytics event with its parameters from any Context, as the services do. */
fun Context.logAnalyticsEvent(event: String, params: Map<String, String> = emptyMap()) {
    val bundle = Bundle()
    // Only string values are stored, each under its map key, and an empty map sends an empty
    // Bundle.
    for ((key, value) in params) bundle.putString(key, value)
    FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
}
