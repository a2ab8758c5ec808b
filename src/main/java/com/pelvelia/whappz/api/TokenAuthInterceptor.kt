package com.pelvelia.whappz.api

import com.pelvelia.whappz.App
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds "Authorization: Bearer <stored token>" to every request of WhappzApi.create()'s client.
 */
class TokenAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer ${App.prefs.authToken}")
            .build()
        return chain.proceed(request)
    }
}
