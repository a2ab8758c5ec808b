package com.pelvelia.whappz.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvelia.whappz.App
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.models.Session
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in session, shared by NavigationActivity and its fragments (they get it from the
 * activity without a factory, so it has no constructor arguments). One cached LiveData, filled
 * from the server the first time it is asked for; callers that change counters post the edited
 * object back through updateSession.
 */
class SessionViewModel : ViewModel() {

    val TAG = "Session(VM)"

    private val sessionData = MutableLiveData<Session>()
    private var requested = false
    private val signedOutData = MutableLiveData<Boolean>()

    val signedOut: LiveData<Boolean>
        get() = signedOutData

    val session: LiveData<Session>
        get() = getSession()

    /**
     * Returns the cached session; the first call loads it from the server with these headers.
     */
    fun getSession(deviceId: String = App.prefs.deviceId, fcmToken: String = App.prefs.fcmToken): LiveData<Session> {
        if (!requested) {
            requested = true
            loadSession(deviceId, fcmToken)
        }
        return sessionData
    }

    /**
     * Fetches the session again, e.g. after the server has accepted a purchase.
     */
    fun refresh() {
        requested = true
        loadSession(App.prefs.deviceId, App.prefs.fcmToken)
    }

    fun updateSession(session: Session) {
        sessionData.value = session
    }

    /**
     * A 401 means the server no longer knows the token: the user is signed out (by
     * NavigationActivity, which observes signedOut and has the context for it).
     */
    fun updateErrorStatus(code: Int) {
        Log.w(TAG, "error status $code")
        if (code == 401 && signedOutData.value != true) signedOutData.value = true
    }

    private fun loadSession(deviceId: String, fcmToken: String) {
        WhappzApi.create().getSession(deviceId, fcmToken).enqueue(object : Callback<Session> {
            override fun onResponse(call: Call<Session>, response: Response<Session>) {
                val session = response.body()
                when {
                    response.isSuccessful && session != null -> {
                        // The server's view of the account is kept in prefs for the screens that
                        // read it from there. Gson leaves absent numbers at 0, which is not stored.
                        App.prefs.premium = session.premium
                        App.prefs.sku = session.sku ?: ""
                        App.prefs.isVerified = session.isVerified
                        App.prefs.hasPhoto = session.hasPhoto
                        if (session.photoAlbumId != 0) App.prefs.profileAlbumId = session.photoAlbumId
                        if (session.gender != 0) App.prefs.gender = session.gender
                        sessionData.value = session
                    }
                    response.code() == 401 -> updateErrorStatus(401)
                    else -> Log.e(TAG, "session not loaded: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<Session>, t: Throwable) {
                Log.e(TAG, "session not loaded", t)
            }
        })
    }
}
