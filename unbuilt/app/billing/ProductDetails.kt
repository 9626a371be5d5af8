/*
 * Implements four unrelated callback interfaces with fixed answers. create hands the container to
 * AnalyticsConnectorRegistrar, resolve always answers null, and onCorruption rethrows the
 * exception it receives. The extra constructors take arguments they do not keep. The companion's
 * migrate runs one updater step and then every clean-up collected in the list passed to that step.
 */
package app.billing

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.ResultReceiver
import app.containers.DependencyContainer
import app.datastore.CorruptedDataException
import app.datastore.CorruptionCallback
import app.datastore.DataUpdater
import app.datastore.MigrationStep
import app.errors.MediaFailure
import app.factories.InstanceFactory
import app.listeners.Listener
import app.lookup.StringLookup
import app.requests.MediaRequest
import app.tasks.PendingResult
import com.google.android.gms.cast.MediaError
import com.google.android.gms.internal.play_billing.t5_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import org.json.JSONObject
import java.io.InterruptedIOException
import java.util.ArrayList

class ProductDetails() : CorruptionCallback, Listener, InstanceFactory, StringLookup {

    constructor(s: String?, bundle: Bundle?, receiver: ResultReceiver?) : this()

    // The fields are read but not kept.
    constructor(json: JSONObject) : this() {
        json.optString("billingPeriod")
        json.optString("priceCurrencyCode")
        json.optString("formattedPrice")
        json.optLong("priceAmountMicros")
        json.optInt("recurrenceMode")
        json.optInt("billingCycleCount")
    }

    constructor(values: IntArray?, animator: ValueAnimator?) : this()

    override fun create(container: DependencyContainer): Any? {
        // The container is passed straight through, and whatever that call returns is the created
        // instance.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun resolve(s: String?, s1: String?): String? {
        // Every lookup answers null, whatever the keys.
        return null
    }

    override fun onCorruption(exception: CorruptedDataException): Any? {
        // Corruption is not recovered from; the exception reaches the caller unchanged.
        throw exception
    }

    fun unsupportedRequest(request: MediaRequest?): PendingResult {
        // The request is not read; every call yields a failure built from a MediaError with code
        // 905 and reason "NOT_SUPPORTED".
        val error = MediaError("ERROR", 0L, 905, "NOT_SUPPORTED", null)
        return t5_2.n(MediaFailure(error))
    }

    @Throws(InterruptedIOException::class)
    fun throwIfInterrupted() {
        if (Thread.interrupted()) {
            // Thread.interrupted clears the flag, so it is set again before throwing and callers
            // can still see the interrupt.
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }

    companion object {
        @JvmStatic
        suspend fun migrate(owner: ProductDetails, list: List<*>, updater: DataUpdater) {
            val cleanUps = ArrayList<suspend () -> Any?>()
            // The cleanUps list goes into the MigrationStep, so whatever the update leaves in it
            // runs afterwards, in list order.
            updater.update(MigrationStep(list, cleanUps, null))
            // Every clean-up runs; the first failure is thrown with the later ones suppressed.
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val first = failure
                    if (first == null) {
                        failure = e
                    } else {
                        t5_2.a(first, e)
                    }
                }
            }
            // Nothing is thrown when the list is empty or every clean-up succeeds.
            failure?.let { throw it }
        }
    }
}
