/*
 * Holds subscription-screen state: a plan list fetched once from the backend, plus sku, expiry and
 * token values pushed in by other code. The first getPlans call creates the plan LiveData and
 * enqueues the request. A 200 response stores the plans, then parses the expiry header, stamps
 * that expiry onto the plan whose sku matches the saved preference, and republishes the list.
 */
package com.pelvelia.whappz.ui.subscription

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.App
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Plan
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscriptionViewModel : ViewModel() {

    val TAG = "Subscription(VM)"

    private lateinit var plansData: MutableLiveData<Collection<Plan>>
    private val skuData = MutableLiveData<String>()
    private val expiryData = MutableLiveData<Date>()
    private val tokenData = MutableLiveData<List<String>>()
    private val service by lazy { WhappzApi.create() }
    private val callback = object : Callback<Collection<Plan>> {
        override fun onFailure(call: Call<Collection<Plan>>, t: Throwable) {
            Log.e(TAG, "Problem retrieving plans", t)
        }

        override fun onResponse(
            call: Call<Collection<Plan>>,
            response: Response<Collection<Plan>>
        ) {
            // Other status codes are dropped without logging; only transport failures reach
            // onFailure.
            if (response.code() == 200) {
                response.body()?.let {
                    // Plans are stored before setExpiry runs because it searches this value for
                    // the saved sku.
                    plansData.value = it
                }
                setExpiry(response.headers()["X-Plan-Expires-At"])
                Log.i(TAG, "Loaded plans...")
            }
        }
    }

    val sku: LiveData<String>
        get() = skuData
    val exp: LiveData<Date>
        get() = expiryData
    val token: LiveData<List<String>>
        get() = tokenData

    /**
     * The public setters use postValue, so they may be called off the main thread and the update
     * arrives later.
     */
    fun setSku(value: String) {
        Log.d(TAG, "sku updated to $value")
        skuData.postValue(value)
    }

    fun setExp(value: Date?) {
        Log.d(TAG, "expiry updated to $value")
        // A null expiry is ignored, leaving the previous date in place.
        value?.let { expiryData.postValue(it) }
    }

    fun setToken(value: List<String>) {
        Log.d(TAG, "token updated to $value")
        tokenData.postValue(value)
    }

    fun getPlans(): LiveData<Collection<Plan>> {
        // Only the first call creates the LiveData and starts a request; later calls return the
        // same instance without refetching.
        if (!::plansData.isInitialized) {
            plansData = MutableLiveData()
            loadPlans()
        }
        return plansData
    }

    private fun loadPlans() {
        // The apk preference selects which plan catalogue the backend returns.
        val source = if (App.prefs.apk) "Website" else "Android"
        service.getPlans(source).enqueue(callback)
    }

    // Stores the parsed expiry and attaches it to the plan matching the saved sku.
    fun setExpiry(exp: String?) {
        // The pattern expects a date, a time and a numeric zone offset. An unparseable header is
        // caught below and only logged.
        val inFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ", Locale.US)
        try {
            exp?.let {
                val expiresAt = inFormat.parse(it)
                Log.d(TAG, expiresAt.toString())
                expiresAt?.let { exp ->
                    expiryData.value = exp
                    // indexOfFirst yields -1 when no plan matches. The safe calls yield null when
                    // no plans are loaded. Either case leaves the list untouched.
                    val index =
                        plansData.value?.toMutableList()
                            ?.indexOfFirst { i -> i.sku == App.prefs.sku }
                    if (index != -1) {
                        index?.let { pos ->
                            plansData.value?.toMutableList()
                                ?.let { plans ->
                                    plans[pos].expiresAt = exp
                                    // toMutableList copies only the list, so the Plan object
                                    // itself is changed. Posting the copy gives observers a new
                                    // list.
                                    plansData.postValue(plans)
                                    Log.d(TAG, "plan ${plans[pos]}")
                                }
                        }
                    }
                }
            }
        } catch (e: ParseException) {
            Log.e(TAG, e.toString())
        }
    }

}
