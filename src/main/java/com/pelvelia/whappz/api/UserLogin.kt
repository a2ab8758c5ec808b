/*
 * Wraps the endpoints used before a token exists: confirm, login, password reset and resending
 * confirmation. They go through a Retrofit service built on first use. Each method builds its
 * request, enqueues it and returns at once, and the result reaches the caller through its
 * Callback. login, resetPassword and resendConfirmation send a body built by user().
 */
package com.pelvelia.whappz.api

import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.models.ProvisionalUser
import com.pelvelia.whappz.models.User
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The calls made before the user has a token: they go through their own client, which sends
 * "Authorization: Basic <passwordBase64>" (the value as given) on every request. Bodies are
 * {"user": {"email": .., "password": ..}}.
 */
class UserLogin(private val passwordBase64: String) {

    /**
     * Built on the first call and reused after that, so this instance keeps the base URL that
     * prefs held at that first moment.
     */
    private val service: WhappzApi by lazy {
        val client = OkHttpClient().newBuilder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Basic $passwordBase64").build())
            }
            .readTimeout(20, TimeUnit.SECONDS).build()
        Retrofit.Builder().baseUrl(App.prefs.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(WhappzApi::class.java)
    }

    fun confirm(callback: Callback<User>, deviceId: String, fcmToken: String, token: String) {
        service.confirm(deviceId, fcmToken, token).enqueue(callback)
    }

    fun login(callback: Callback<User>, deviceId: String, fcmToken: String, email: String, password: String) {
        service.login(deviceId, fcmToken, user(email, password)).enqueue(callback)
    }

    fun resetPassword(callback: Callback<ProvisionalUser>, email: String) {
        service.resetPassword(user(email)).enqueue(callback)
    }

    fun resendConfirmation(callback: Callback<Void>, email: String) {
        service.resendConfirmation(user(email)).enqueue(callback)
    }

    /**
     * When password is null, as for reset and resend, the inner object holds only email, giving
     * {"user":{"email":<email>}}.
     */
    private fun user(email: String, password: String? = null): JsonObject {
        val user = JsonObject()
        user.addProperty("email", email)
        password?.let { user.addProperty("password", it) }
        val params = JsonObject()
        params.add("user", user)
        return params
    }
}
