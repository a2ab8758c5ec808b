/*
 * Declares the app's REST endpoints as a Retrofit interface. Each method maps to one HTTP request
 * whose path, query, headers and body come from its annotated parameters, and returns an
 * unexecuted Call that the caller runs with execute or enqueue. The companion's create builds the
 * OkHttp client and Retrofit instance, reading the base URL from App.prefs at that moment and
 * adding TokenAuthInterceptor to the client's requests. JsonObject and model bodies are turned
 * into JSON by Gson, responses are parsed into the models package types, and Call<Void> endpoints
 * discard any response body.
 */
package com.pelvelia.whappz.api

import android.os.Build

import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.BuildConfig
import com.pelvelia.whappz.models.Album
import com.pelvelia.whappz.models.AutocompleteResult
import com.pelvelia.whappz.models.Conversation
import com.pelvelia.whappz.models.Event
import com.pelvelia.whappz.models.Message
import com.pelvelia.whappz.models.Photo
import com.pelvelia.whappz.models.Plan
import com.pelvelia.whappz.models.Profile
import com.pelvelia.whappz.models.ProvisionalUser
import com.pelvelia.whappz.models.SentMessage
import com.pelvelia.whappz.models.Session
import com.pelvelia.whappz.models.Tag
import com.pelvelia.whappz.models.Trip
import com.pelvelia.whappz.models.User

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit resolves paths without a leading slash against the full base URL, but paths starting
 * with "/" against the host root, so any path segment in the base URL is dropped for those
 * endpoints.
 */
interface WhappzApi {

    @GET("api/v1/users/{userId}/block")
    fun block(@Path("userId") userId: String): Call<Void>

    @GET("/api/v1/subscription/cancel")
    fun cancelSubscription(): Call<JsonObject>

    @POST("api/v1/profiles/checkname")
    fun checkProfileName(@Body profile: JsonObject): Call<Void>

    @GET("api/v1/notifications/{notification_id}/clear")
    fun clearNotification(@Path("notification_id") notificationId: Int): Call<Void>

    @GET("api/v1/tickets/clear")
    fun clearSupportNotifications(): Call<Void>

    /**
     * The device id and FCM token go in X-UUID and X-FCM-TOKEN headers, the same pair that login,
     * signup and updatePassword send.
     */
    @GET("api/v1/confirmations")
    fun confirm(
        @Header("X-UUID") deviceId: String,
        @Header("X-FCM-TOKEN") fcmToken: String,
        @Query("confirmation_token") token: String
    ): Call<User>

    @POST("api/v1/albums")
    fun createAlbum(@Body album: JsonObject): Call<Album>

    @POST("/api/v1/users/{userId}/sms")
    fun createPhone(@Path("userId") userId: Int, @Body data: JsonObject): Call<Void>

    @POST("api/v1/profiles")
    fun createProfile(@Body profile: JsonObject): Call<Void>

    /**
     * Gson encodes a String body as a JSON string literal, so the text arrives quoted and escaped
     * rather than as raw JSON.
     */
    @POST("/api/v1/receipts")
    fun createReceipt(@Body json: String): Call<Void>

    @POST("/api/v1/subscription")
    fun createSubscription(@Body json: JsonObject): Call<JsonObject>

    @POST("/api/v1/trips")
    fun createTrip(@Body json: JsonObject): Call<Trip>

    /**
     * The default is evaluated on each call, so it reflects whatever App.prefs.userId holds at
     * that moment.
     */
    @GET("/api/v1/users/{user_id}/deactivate")
    fun deactivateAccount(@Path("user_id") userId: Int = App.prefs.userId): Call<Void>

    @GET("api/v1/users/{user_id}/revoke")
    fun declineVerification(@Path("user_id") userId: Int): Call<Void>

    /**
     * The whole URL comes from the argument, either absolute or relative to the base URL.
     */
    @DELETE
    fun delete(@Url url: String): Call<Void>

    /**
     * Because reason has no default, a caller that wants the default userId must pass reason by
     * name, for example deleteAccount(reason = "x").
     */
    @DELETE("/api/v1/users/{user_id}")
    fun deleteAccount(@Path("user_id") userId: Int = App.prefs.userId,
                      @Query("user[deleted_reason]") reason: String): Call<Void>

    @DELETE("/api/v1/trips/{trip_id}")
    fun deleteTrip(@Path("trip_id") tripId: Int): Call<Void>

    @GET("api/v1/users/{userId}/favorite")
    fun favoriteProfile(@Path("userId") userId: String): Call<Void>

    /**
     * The caller supplies the full URL, and Gson fills the result as a list from a JSON array.
     */
    @GET
    fun getAlbums(@Url url: String): Call<Collection<Album>>

    @GET("api/v1/profiles/blocked")
    fun getBlocks(): Call<Collection<Profile>>

    @GET("api/v1/messages/{conversationId}/photos")
    fun getChatPhotos(@Path("conversationId") conversationId: Int): Call<Collection<Message>>

    @GET("api/v1/profiles/collection")
    fun getCollection(@Query("type") type: String, @Query("page") page: Int): Call<Collection<Profile>>

    @GET("api/v1/messages/new")
    fun getConversation(@Header("X-UserId") userId: String): Call<Conversation>

    @GET("api/v1/messages")
    fun getConversations(
        @Query("page") page: Int,
        @Query("search") name: String,
        @Query("online") online: Boolean,
        @Query("favorites") favorites: Boolean,
        @Query("unread") unread: Boolean
    ): Call<Collection<Conversation>>

    @GET("api/v1/events/{event_id}")
    fun getEvent(@Path("event_id") eventId: Int): Call<Event>

    /**
     * Unless overridden, all=true is always appended to the query.
     */
    @GET("api/v1/events/notifications")
    fun getEventUpdates(@Query("page") page: Int, @Query("all") all: Boolean = true): Call<Collection<Profile>>

    @GET("api/v1/events")
    fun getEvents(@Query("page") page: Int): Call<Collection<Event>>

    @GET("api/v1/messages/{conversationId}")
    fun getMessages(@Path("conversationId") conversationId: Int, @Query("page") page: Int): Call<Collection<Message>>

    /**
     * inbound defaults to true but precedes page, so page must be passed by name to use that
     * default; getUnlocks follows the same pattern.
     */
    @GET("api/v1/profiles/verifications")
    fun getMyVerifications(@Query("inbound") inbound: Boolean = true, @Query("page") page: Int): Call<Collection<Profile>>

    @GET("api/v1/albums/{albumId}")
    fun getPhotos(@Path("albumId") albumId: Int): Call<Collection<Photo>>

    @GET("/api/v1/plans")
    fun getPlans(@Query("platform") platform: String = "Android"): Call<Collection<Plan>>

    @GET("api/v1/profiles/{userId}")
    fun getProfile(@Path("userId") userId: Int): Call<Profile>

    /**
     * Each map entry is appended as its own query parameter after page; Retrofit rejects a map
     * with a null key or value when the call is built.
     */
    @GET("api/v1/profiles")
    fun getProfiles(@Query("page") page: Int, @QueryMap data: Map<String, String>): Call<Collection<Profile>>

    @GET("api/v1/events/{event_id}/rsvps")
    fun getRsvps(@Path("event_id") eventId: Int): Call<Collection<Profile>>

    @GET("api/v1/albums/sendable")
    fun getSendablePhotos(): Call<Collection<Photo>>

    /**
     * Only the first two headers need arguments; the rest are computed per call, e.g. MANUFACTURER
     * "samsung" and MODEL "SM-G991B" give X-DEVICE-MODEL "samsung-SM-G991B", and SDK_INT 34 is
     * sent as "34".
     */
    @GET("api/v1/sessions")
    fun getSession(
        @Header("X-UUID") deviceId: String,
        @Header("X-FCM-TOKEN") fcmToken: String,
        @Header("X-VERSION") version: String = BuildConfig.VERSION_NAME,
        @Header("X-PLATFORM") platform: String = "Android",
        @Header("X-DEVICE-MODEL") deviceModel: String = listOf(Build.MANUFACTURER, Build.MODEL).joinToString("-"),
        @Header("X-OS-VERSION") osVersion: Int = Build.VERSION.SDK_INT
    ): Call<Session>

    @GET("api/v1/tags")
    fun getTags(): Call<Collection<Tag>>

    @GET("/api/v1/trips")
    fun getTrips(): Call<Collection<Trip>>

    @GET("api/v1/profiles/unlocks")
    fun getUnlocks(@Query("inbound") inbound: Boolean = true, @Query("page") page: Int): Call<Collection<Profile>>

    @GET("api/v1/users/{userId}")
    fun getUser(@Path("userId") userId: Int): Call<User>

    @GET("api/v1/profiles/{userId}/verifiers")
    fun getVerifications(@Path("userId") userId: Int, @Query("inbound") inbound: Boolean): Call<Collection<Profile>>

    @GET("api/v1/users/{userId}/hide_view")
    fun hideView(@Path("userId") userId: String): Call<Void>

    @POST("api/v1/sessions")
    fun login(
        @Header("X-UUID") deviceId: String,
        @Header("X-FCM-TOKEN") fcmToken: String,
        @Body user: JsonObject
    ): Call<User>

    @POST("api/v1/albums/{albumId}/move")
    fun moveAlbum(@Path("albumId") id: Int, @Body data: JsonObject): Call<Void>

    @POST("api/v1/photos/{photoId}/move")
    fun movePhoto(@Path("photoId") id: Int, @Body data: JsonObject): Call<Void>

    @GET("api/v1/messages/{conversationId}/read")
    fun openMessage(@Path("conversationId") conversationId: Int): Call<Void>

    @POST("api/v1/activities")
    fun postActivity(@Body data: JsonObject): Call<Void>

    @POST("api/v1/messages")
    fun postMessage(@Body message: SentMessage): Call<Void>

    /**
     * The fixed query is part of the path literal, so purge and test hit the same path and differ
     * only in that parameter.
     */
    @GET("/api/v1/users/notification?purge=1")
    fun purge(): Call<Void>

    @GET("/api/v1/messages/{conversation_id}/refresh")
    fun refreshMessages(@Path("conversation_id") conversationId: Int): Call<Void>

    @GET("/api/v1/messages/{conversation_id}/refresh_opens")
    fun refreshOpens(@Path("conversation_id") conversationId: Int): Call<Void>

    @GET("api/v1/users/{userId}/refresh")
    fun refreshSession(@Path("userId") userId: String): Call<Void>

    @GET("api/v1/messages/{conversationId}/reload")
    fun reloadConversation(@Path("conversationId") conversationId: Int): Call<Collection<Conversation>>

    @GET("/api/v1/users/{userId}/lock_all")
    fun relock(@Path("userId") userId: Int = App.prefs.userId): Call<Void>

    @POST("api/v1/users/{userId}/flag")
    fun report(@Path("userId") userId: String, @Body data: JsonObject): Call<Void>

    @POST("api/v1/confirmations")
    fun resendConfirmation(@Body user: JsonObject): Call<Void>

    @POST("api/v1/passwords")
    fun resetPassword(@Body user: JsonObject): Call<ProvisionalUser>

    /**
     * Retrofit omits a query parameter whose value is null, so passing null sends no going
     * parameter at all.
     */
    @GET("api/v1/events/{event_id}/rsvp")
    fun rsvp(@Path("event_id") eventId: Int, @Query("going") going: Boolean?): Call<Profile>

    @POST("api/v1/profiles/{userId}/notes")
    fun saveNotes(@Path("userId") userId: String, @Body data: JsonObject): Call<Void>

    @GET("api/v1/users/autocomplete_profile_name")
    fun searchProfiles(@Query("term") search: String): Call<Collection<AutocompleteResult>>

    @POST("api/v1/whappz")
    fun sendWhapp(@Header("X-UserId") userId: String): Call<Void>

    @POST("api/v1/registrations")
    fun signup(
        @Header("X-UUID") deviceId: String,
        @Header("X-FCM-TOKEN") fcmToken: String,
        @Body user: JsonObject
    ): Call<User>

    @POST("api/v1/feedbacks")
    fun submitFeedback(@Body data: JsonObject): Call<Void>

    @GET("/api/v1/users/notification?test=1")
    fun test(): Call<Void>

    /**
     * With the default, each call reports typing=false; callers must pass true explicitly to
     * signal typing.
     */
    @GET("/api/v1/messages/{conversation_id}/typing")
    fun typing(@Path("conversation_id") conversationId: Int, @Query("typing") typing: Boolean = false): Call<Void>

    @GET("api/v1/users/{userId}/unlock")
    fun unlock(@Path("userId") userId: String): Call<Void>

    @PUT("api/v1/albums/{albumId}")
    fun updateAlbum(@Path("albumId") id: Int, @Body data: JsonObject): Call<Void>

    @PUT("api/v1/passwords")
    fun updatePassword(
        @Header("X-UUID") deviceId: String,
        @Header("X-FCM-TOKEN") fcmToken: String,
        @Body account: JsonObject): Call<User>

    /**
     * This sends exactly the same method and path as createPhone; only the body the caller builds
     * distinguishes the two.
     */
    @POST("/api/v1/users/{userId}/sms")
    fun updatePhone(@Path("userId") userId: Int, @Body data: JsonObject): Call<Void>

    @PUT("api/v1/photos/{photoId}")
    fun updatePhoto(@Path("photoId") id: Int, @Body data: JsonObject): Call<Void>

    @PUT("/api/v1/profiles/{userId}")
    fun updateProfile(@Path("userId") userId: Int, @Body data: JsonObject): Call<Void>

    @PUT("/api/v1/registrations")
    fun updateRegistration(@Body user:  JsonObject): Call<Void>

    @PUT("api/v1/trips/{tripId}")
    fun updateTrip(@Path("tripId") id: Int, @Body data: JsonObject): Call<Trip>

    @PUT("/api/v1/users/{userId}")
    fun updateUser(@Path("userId") userId: Int, @Body data: JsonObject): Call<Void>

    /**
     * The MultipartBody.Part carries its own name and filename, while album_id and private are
     * converted by Gson, so each becomes a JSON-typed part holding the number.
     */
    @Multipart
    @POST("api/v1/photos")
    fun uploadPhoto(@Part data: MultipartBody.Part, @Part("album_id") albumId: Int, @Part("private") private: Int): Call<Photo>

    @GET("api/v1/users/{userId}/verify")
    fun verify(@Path("userId") userId: String): Call<Void>

    companion object {
        // Each call builds a new client and Retrofit instance, so a base URL changed in prefs only
        // takes effect for instances created after the change.
        fun create(): WhappzApi {
            // Only the read timeout is raised to 20 seconds; the connect and write timeouts keep
            // OkHttp's defaults.
            val client = OkHttpClient().newBuilder()
                .addInterceptor(TokenAuthInterceptor())
                .readTimeout(20, TimeUnit.SECONDS).build()

            // Retrofit throws at build time if this base URL's path does not end in "/".
            val retrofit = Retrofit.Builder().baseUrl(App.prefs.baseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()

            // Retrofit returns a dynamic proxy that turns each annotated method into a request at
            // call time.
            return retrofit.create(WhappzApi::class.java)
        }
    }
}
