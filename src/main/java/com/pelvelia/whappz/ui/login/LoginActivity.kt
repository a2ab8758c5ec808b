/*
 * Runs the entry screen: it prepares device and Firebase state, then routes the user through email
 * confirmation, password reset, pending-confirmation or profile setup, or an optional biometric
 * gate before login(). login() gathers notification extras, a dynamic link and the launch URI, and
 * passes them to handleExtras, which opens NavigationActivity. Deep links that need server data
 * start a Retrofit call and set waitForCallback, so login() leaves the final transition to that
 * call's callback. Device id, FCM token, auth token and login flags are shared with the rest of
 * the app through App.prefs.
 */
package com.pelvelia.whappz.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.UserLogin
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.models.AutocompleteResult
import com.pelvelia.whappz.models.Conversation
import com.pelvelia.whappz.models.User
import com.pelvelia.whappz.ui.NavigationActivity
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity

import java.io.UnsupportedEncodingException
import java.util.UUID
import java.util.concurrent.Executor

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts the login navigation graph. Each route ends either by starting NavigationActivity and
 * finishing, or by navigating to the permission fragment.
 */
class LoginActivity : LocaleAwareCompatActivity() {

    /**
     * This is the main-thread executor, so BiometricPrompt callbacks run on the UI thread, where
     * login() navigates and starts activities.
     */
    private lateinit var executor: Executor
    /**
     * Assigned only in biometricAuth(). On the other paths it stays uninitialised.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var navController: NavController
    private lateinit var dynamicLinks: FirebaseDynamicLinks
    /**
     * Filled in by the dynamic-link lookup's success listener. login() uses it once and then
     * clears it so it is not handled again. On the biometric path nothing waits for the lookup, so
     * it may still be null when login() runs.
     */
    private var dynamicLink: Uri? = null
    lateinit var logger : Logger
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var crashlytics: FirebaseCrashlytics
    /**
     * The lazy block reads remoteConfig on first use, so remoteConfig must already be assigned. In
     * onCreate it is assigned before handleConfirmation, the only code here that uses userLogin.
     * The value read is the XML default unless fetchAndActivate has already finished.
     */
    private val userLogin: UserLogin by lazy {
        val password_base64 =
            remoteConfig.getString("whappz_basic_auth_password")
        UserLogin(password_base64)
    }
    lateinit var remoteConfig: FirebaseRemoteConfig
    val TAG = "Login(A)"
    /**
     * True while a deep-link lookup (profile search or conversation reload) is in flight. login()
     * then skips transitionToNavigation. Each callback resets the flag and then either hands off
     * or transitions itself.
     */
    private var waitForCallback = false
    /**
     * Holds the profile name from the last search deep link, so the not-found toast can show it.
     * It is reset after that toast.
     */
    private var search = ""

    /**
     * The theme is set before super.onCreate so the layout inflates with AppTheme. The executor
     * and logger are created first because later steps and callbacks use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        executor = ContextCompat.getMainExecutor(this)
        logger = LoggerFactory.getLogger(LoginActivity::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Firebase Connection
        FirebaseApp.initializeApp(this)

        // verify app
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )

        // Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Firebase Crashlytics
        crashlytics = FirebaseCrashlytics.getInstance()

        // Firebase Dynamic Links
        dynamicLinks = FirebaseDynamicLinks.getInstance()

        // Saves the current configuration's language code as the app's locale preference.
        App.prefs.locale = resources.configuration.locale.language

        supportActionBar?.hide()
        // Every routing branch below, and the later API callbacks, navigate through this
        // controller, so it must be found before any of them run.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.login_nav_host) as NavHostFragment
        navController = navHostFragment.navController

        // set device id
        val androidDeviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        // If ANDROID_ID differs from the fixed value it is compared with, nameUUIDFromBytes hashes
        // its UTF-8 bytes into a name-based UUID. The same ANDROID_ID therefore always gives the
        // same deviceId, and it is written on every launch. Otherwise a random UUID is generated
        // only if none is stored yet, and null keeps the stored id.
        try {
            val deviceId: String? = if ("9774d56d682e549c" != androidDeviceId) {
                // Obtained androidDeviceId - generate UUID from androidDeviceId
                Log.i(TAG, "Obtained android device id")
                UUID.nameUUIDFromBytes(androidDeviceId.toByteArray(Charsets.UTF_8)).toString()
            } else {
                // cannot obtain androidDeviceId - generate random UUID
                if (App.prefs.deviceId == "") {
                    Log.i(TAG, "Set random device id")
                    UUID.randomUUID().toString()
                } else {
                    null // already set
                }
            }

            if (deviceId != null) {
                App.prefs.deviceId = deviceId
                Log.i(TAG, "Device id set to: $deviceId")
            }

        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }


        // Firebase Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Defaults are registered first so getString returns the XML value until a fetch
        // activates. None of these async calls is awaited.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The builder block only logs and calls no setter, so the settings stay at the library
        // defaults.
        val configSettings = remoteConfigSettings {
            Log.i(TAG, "Firebase remote config")
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()

        // Firebase Cloud Messaging
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "getInstanceId failed", task.exception)
                return@OnCompleteListener
            }
            val token = task.result
            Log.i(TAG, "FCM token set to: $token")
            // A null token is stored as an empty string. When the task fails, the earlier stored
            // token is left as it was.
            App.prefs.fcmToken = token ?: ""
        })

        // Firebase Dynamic Links
        val dynamicLinkLookup = dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                if (pendingDynamicLinkData != null) {
                    dynamicLink = pendingDynamicLinkData.link
                    Log.d(TAG, "dynamic link found $dynamicLink")
                } else {
                    Log.d(TAG, "dynamic link not found")
                }
            }
            .addOnFailureListener(this) { e -> Log.w(TAG, "getDynamicLink:onFailure", e) }


        // Show ToS if not accepted
        if (!App.prefs.termsAccepted) {
            // The legal screen is shown first, but the branches below may still navigate further
            // on top of it.
            navController.navigate(R.id.legalFragment)
        }

        // Both tokens come from the launch URI's query and default to empty, so the isNotBlank
        // checks below decide which branch runs.
        var confirmationToken = ""
        var passwordResetToken = ""
        intent.data?.let {
            confirmationToken = it.getQueryParameter("confirmation_token") ?: ""
            passwordResetToken = it.getQueryParameter("reset_password_token") ?: ""
        }

        // check intent data for confirmation token
        if (confirmationToken.isNotBlank()) {
            handleConfirmation(confirmationToken)
        } else if (!App.prefs.userLoggedIn && passwordResetToken.isNotBlank()) {
            handlePasswordReset(passwordResetToken)
        } else if (App.prefs.userLoggedIn) {

            // check extras
            if (!intent.getBooleanExtra("userIsConfirmed", true)) {
                Log.w(TAG, "User ${App.prefs.userId} needs confirmation")
                navController.navigate(R.id.pendingConfirmationFragment)
            } else if (!intent.getBooleanExtra("userHasProfile", true)) {
                Log.w(TAG, "User ${App.prefs.userId} needs profile")
                val bundle = bundleOf("userHasProfile" to false)
                navController.navigate(R.id.requestPermissionFragment, bundle)
            } else {
                // check biometrics
                if (App.prefs.biometricAuth && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    biometricAuth()
                } else {
                    // skip biometrics, once the dynamic link lookup has ended
                    dynamicLinkLookup.addOnCompleteListener(this) { login() }
                }
            }
        }
    }

    /**
     * login() is called only from onAuthenticationSucceeded. An error, which includes the user
     * cancelling, and a rejected attempt only log, so the user stays on the login screen.
     */
    private fun biometricAuth() {

        // Launch Biometric Prompt
        val callback = object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
                Log.d(TAG, "Authentication error: $errString")
                logForUser("login: biometrics error $errString")
            }

            override fun onAuthenticationSucceeded(
                result: BiometricPrompt.AuthenticationResult
            ) {
                super.onAuthenticationSucceeded(result)
                Log.d(TAG, "Authentication succeeded!")
                logForUser("login: biometrics passed")
                login()
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Log.d(TAG, "Authentication failed")
                logForUser("login: biometrics failed")
            }
        }

        biometricPrompt = BiometricPrompt(this, executor, callback)

        // API 30+ allows strong biometrics or the device credential. Older versions use
        // setDeviceCredentialAllowed. With credential fallback allowed in both cases, the builder
        // needs no negative button.
        promptInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.login_titles_login))
                    .setAllowedAuthenticators(
                        BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                    )
                    .setSubtitle(getString(R.string.login_with_biometrics))
                    .build()
        } else {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.login_titles_login))
                .setDeviceCredentialAllowed(true)
                .setSubtitle(getString(R.string.login_with_biometrics))
                .build()
        }

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Sources are checked in a fixed order: notification extras, then the dynamic link, then the
     * launch URI. Each one can reach handleExtras, which starts NavigationActivity.
     */
    private fun login() {

        // check notification extras
        val extras = intent.extras
        // Any key missing from the extras is passed as null. handleExtras then uses the first case
        // whose required values are present.
        if (extras != null) {
            logForUser("login: notification clicked")
            Log.d(TAG, "Notification extras received")
            handleExtras(
                extras.getString("notification_id"),
                extras.getString("conversation_id"),
                extras.getString("name"),
                extras.getString("other_user_id"),
                extras.getString("ticket_id"),
                extras.getString("object_type"),
                extras.getString("object_id"),
                extras.getString("photo"),
                extras.getString("age"),
                extras.getString("position_name"),
                extras.getString("profile_location"),
                extras.getString("state"),
                extras.getString("unlock"),
                extras.getString("favorite")
            )
        }

        // check dynamic link
        if (dynamicLink != null) {
            Log.d(TAG, "dynamic link opened $dynamicLink")
            logForUser("login: dynamic link opened: $dynamicLink")
            handleDeepLink(dynamicLink!!)
            dynamicLink = null
        }

        // check deep link
        intent.data?.let {
            Log.d(TAG, "Deep link opened $it")
            logForUser("login: deep link opened: $it")
            handleDeepLink(it)
        }

        // While a lookup is pending the transition is skipped. The callback performs it, or hands
        // off, once the response arrives.
        if (!waitForCallback) {
            transitionToNavigation()
        }
    }

    /**
     * Routes by path. /alice: "alice" is not a listed type, so profiles are searched for "alice".
     * /users/42: objectType "users", objectId "42", handled by handleExtras.
     * /users/5/conversations/17: conversation 17 is reloaded from the server.
     */
    private fun handleDeepLink(uri: Uri) {

        // handle query parameters
        val notificationId = uri.getQueryParameter("notification_id")
        val conversationId = uri.getQueryParameter("conversation_id")
        val profileName = uri.getQueryParameter("profile_name")
        val otherUserId = uri.getQueryParameter("other_user_id")
        val ticketId = uri.getQueryParameter("ticket_id")
        val objectType = uri.pathSegments.firstOrNull()
        val objectId =
            if (uri.pathSegments.size >= 2) uri.pathSegments[1] else null

        // A first path segment in this list is treated as an object type. Any other first segment
        // is taken as a profile name to search for.
        val objectTypeList = listOf("users", "events", "pages", "photo", "upgrade")

        when {
            objectType !== null && !objectTypeList.contains(objectType) -> { // search user and ignore other object types
                Log.d(TAG, "search profile name")
                val call = WhappzApi.create()
                    .searchProfiles(objectType)
                search = objectType
                call.enqueue(profileSearchCallback)
                waitForCallback = true
            }
            // This case is reached only when the first segment is one of the listed types or the
            // path is empty, because the case above catches every other first segment.
            uri.pathSegments.size >= 4 && uri.pathSegments[2] == "conversations" && uri.pathSegments[3] != null -> {
                val id = uri.pathSegments[3]
                // The digits check stops toInt from throwing on ids such as "abc". Those fall back
                // to handleExtras with the raw link values.
                if (TextUtils.isDigitsOnly(id)) {
                    Log.d(TAG, "reloading conversation")
                    WhappzApi.create().reloadConversation(id.toInt())
                        .enqueue(conversationReloadCallback)
                    waitForCallback = true
                } else {
                    handleExtras(
                        notificationId, conversationId, profileName, otherUserId,
                        ticketId, objectType, objectId, null, null, null, null, null, null, null
                    )
                }
            }
            else -> {
                handleExtras(
                    notificationId, conversationId, profileName, otherUserId,
                    ticketId, objectType, objectId, null, null, null, null, null, null, null
                )
            }
        }
    }

    /**
     * Sends the stored deviceId and FCM token with the token. The FCM token may still be empty,
     * because its listener in onCreate completes asynchronously.
     */
    private fun handleConfirmation(confirmationToken: String) {
        userLogin.confirm(
            confirmationCallback,
            App.prefs.deviceId, App.prefs.fcmToken,
            confirmationToken
        )
    }

    private fun handlePasswordReset(passwordResetToken: String) {
        val bundle = bundleOf("token" to passwordResetToken)
        // The reset fragment reads the token under the key "token".
        navController.navigate(R.id.resetPasswordFragment, bundle)
    }

    /**
     * The first matching case wins. A chat needs conversationId, profileName and otherUserId. A
     * request needs notificationId and requestId. Both link cases need objectType. If no case
     * matches, nothing is started and this activity stays open. Every matched case starts
     * NavigationActivity and finishes this one.
     */
    private fun handleExtras(
        notificationId: String?,
        conversationId: String?,
        profileName: String?,
        otherUserId: String?,
        requestId: String?,
        objectType: String?,
        objectId: String?,
        photo: String?,
        age: String?,
        position: String?,
        location: String?,
        state: String?,
        unlock: String?,
        favorite: String?
    ) {
        Log.d(
            TAG,
            "HandleExtras: notificationId: $notificationId, conversationId: $conversationId, profileName: $profileName, otherUserId: $otherUserId, requestId: $requestId, objectType: $objectType, objectId: $objectId, thumbUrl: $photo, age: $age, position: $position, location: $location, state $state, unlock $unlock, favorite $favorite"
        )
        // The extras set below are read by NavigationActivity under these camel-case keys, which
        // differ from the notification keys.
        val intent = Intent(applicationContext, NavigationActivity::class.java)

        // Chat Notification
        when {
            conversationId != null && profileName != null && otherUserId != null -> {
                intent.putExtra("conversationId", conversationId)
                intent.putExtra("profileName", profileName)
                intent.putExtra("otherUserId", otherUserId)
                intent.putExtra("thumbUrl", photo)
                intent.putExtra("age", age)
                intent.putExtra("position", position)
                intent.putExtra("location", location)
                intent.putExtra("state", state)
                intent.putExtra("unlock", unlock)
                intent.putExtra("favorite", favorite)
                startActivity(intent)
                finish()
            }
            // Chat Request Notification
            notificationId != null && requestId != null -> {
                intent.putExtra("notificationId", notificationId)
                intent.putExtra("requestId", requestId)
                startActivity(intent)
                finish()
            }
            // Deep & Dynamic Link
            objectType != null && objectId != null -> {
                intent.putExtra("objectType", objectType)
                intent.putExtra("objectId", objectId)
                startActivity(intent)
                finish()
            }
            objectType != null -> {
                Log.d(TAG, "deeplink to $objectType")
                intent.putExtra("objectType", objectType)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * On 200 the Authorization header is split at the space, so "Bearer abc" yields the token
     * "abc" at index 1. The token, user id, email and login flags are saved, and the user is sent
     * to the permission screen. A 409 goes to the same screen without storing anything. Other
     * codes show the parsed API error.
     */
    private val confirmationCallback =
        object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                when (response.code()) {
                    200 -> {
                        val token = (response.headers().get("Authorization") ?: "").split(" ")[1]
                        val userId = response.body()?.userId
                        val email = response.body()?.email

                        Log.i(TAG, "Email confirmed, logging in user $userId")
                        logForUser("login: email confirmation successful")

                        App.prefs.authToken = token
                        App.prefs.userId = userId!!
                        // Crashlytics and Analytics are tagged with the same user id so reports
                        // from both can be matched to this account.
                        crashlytics.setUserId(userId.toString())
                        firebaseAnalytics.setUserId(userId.toString())
                        App.prefs.email = email!!
                        App.prefs.userLoggedIn = true
                        App.prefs.userConfirmed = true

                        toaster(this@LoginActivity, R.string.pendingconfirmation_success)
                        navController.navigate(R.id.requestPermissionFragment)
                    }
                    409 -> {
                        navController.navigate(R.id.requestPermissionFragment)
                    }
                    else -> {
                        showError(this@LoginActivity, apiError(response.errorBody(), TAG))
                    }
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                showFailure(this@LoginActivity, TAG, t)
            }
        }

    /**
     * The flag is cleared first, so a later login() call would transition normally. Only the first
     * returned conversation is used. It fills the chat arguments of handleExtras, with a missing
     * photo passed as an empty string. An unsuccessful response or a failure goes straight to
     * transitionToNavigation.
     */
    private val conversationReloadCallback = object : retrofit2.Callback<Collection<Conversation>> {
        override fun onResponse(
            call: Call<Collection<Conversation>>,
            response: Response<Collection<Conversation>>
        ) {
            Log.d(TAG, "conversation reload response received")
            waitForCallback = false

            if (response.isSuccessful) {
                // Only the first returned conversation is used; none goes on as without a link.
                response.body()?.firstOrNull()?.let { conversation ->

                    handleExtras(
                        null, conversation.conversationId.toString(), conversation.name,
                        conversation.otherUserId.toString(), null,
                        "conversation", conversation.conversationId.toString(),
                        conversation.photo?.thumbUrl ?: "", conversation.age.toString(),
                        conversation.position, conversation.location, conversation.state.toString(),
                        conversation.unlocked.toString(), conversation.favorite.toString()
                    )
                } ?: transitionToNavigation()
            } else {
                Log.d(TAG, "conversation reload not successful")
                Log.e(TAG, response.errorBody().toString())
                transitionToNavigation()
            }
        }

        override fun onFailure(call: Call<Collection<Conversation>>, t: Throwable) {
            Log.d(TAG, "conversation reload failed")
            Log.e(TAG, t.toString())
            waitForCallback = false
            transitionToNavigation()
        }
    }

    /**
     * The first result's id opens the "users" object through handleExtras. The return then skips
     * the transition, because NavigationActivity has already been started.
     */
    private val profileSearchCallback =
        object : Callback<Collection<AutocompleteResult>> {
            override fun onResponse(call: Call<Collection<AutocompleteResult>>, response: Response<Collection<AutocompleteResult>>) {
                Log.d(TAG, "profile response received")
                waitForCallback = false

                if (response.isSuccessful) {
                    val result = response.body()
                    if (!result.isNullOrEmpty()) {
                        response.body()?.first()?.let { profile ->
                            handleExtras(null, null, null, null, null, "users", profile.id, null, null, null, null, null, null, null)
                        }
                        return
                    }
                }

                // The toast covers an empty or unsuccessful result and names the searched profile.
                // After it, the stored term is cleared and the user goes on as if there were no
                // link.
                runOnUiThread { toaster(applicationContext, R.string.profile_not_found, true, search) }
                search = ""
                Log.d(TAG, "profile search not successful")
                Log.e(TAG, response.errorBody().toString())
                transitionToNavigation()
            }

            override fun onFailure(call: Call<Collection<AutocompleteResult>>, t: Throwable) {
                Log.d(TAG, "profile search failed")
                Log.e(TAG, t.toString())
                waitForCallback = false
                transitionToNavigation()
            }
        }

    /**
     * A premium user in incognito mode first chooses online or offline in a dialog. The login
     * layout is hidden behind it. Either button stores offlineMode and then goes to the same
     * permission screen that other users reach directly.
     */
    private fun transitionToNavigation() {
        if (App.prefs.premium && App.prefs.incognitoMode) {
            confirmOffline()
            val layout = findViewById<LinearLayout>(R.id.loginLayout)
            layout?.visibility = View.INVISIBLE
        } else {
            navController.navigate(R.id.requestPermissionFragment)
        }
    }

    private fun confirmOffline() {

        // The dialog sets no cancel handling. Only its two buttons navigate on from here.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.navigation_offline_mode_title)
        builder.setMessage(R.string.navigation_offline_mode_info)
        builder.setPositiveButton(R.string.navigation_offline_mode_enable) { _, _ ->
            App.prefs.offlineMode = true
            logForUser("login: offline mode enabled")
            navController.navigate(R.id.requestPermissionFragment)
        }
        builder.setNegativeButton(R.string.navigation_offline_mode_disable) { _, _ ->
            App.prefs.offlineMode = false
            logForUser("login: offline mode disabled")
            navController.navigate(R.id.requestPermissionFragment)
        }
        builder.show()

    }

    /**
     * Prefixes each message with the stored user id so log lines can be tied to an account. Before
     * login this is whatever id prefs holds.
     */
    fun logForUser(message: String) {
        logger.info("user-${App.prefs.userId}: $message")
    }
}
