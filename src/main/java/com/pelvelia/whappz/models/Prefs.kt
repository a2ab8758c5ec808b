/*
 * Keeps the app's session, settings, search and filter state in one private SharedPreferences
 * file: each property reads its key with a fixed default and writes it back with apply(). The auth
 * token is the exception, since it is stored encrypted with a symmetric key from the scytale Store
 * and decrypted on each read. The URL helpers pick the server in a fixed order: stored override
 * first, then the production flag, then the tunnel name. The query helpers read through the global
 * App.prefs instance rather than this one, and invalidateUser clears the session keys before
 * resetting search, filter and podcast state.
 */
package com.pelvelia.whappz.models

import android.content.Context
import android.content.SharedPreferences
import com.pelvelia.whappz.App
import com.pelvelia.whappz.ui.filters.FiltersFragment
import com.yakivmospan.scytale.Crypto
import com.yakivmospan.scytale.Options
import com.yakivmospan.scytale.Store
import javax.crypto.SecretKey

class Prefs(context: Context) {
    /**
     * Every key below lives in this one file, opened in private mode, so all instances of Prefs
     * share the same stored values.
     */
    private val PREFS_FILENAME = "com.pelvelia.whappz.prefs"

    /**
     * The key strings are what is persisted, so renaming one leaves the old value unreachable and
     * the getter returns its default.
     */
    private val DEVICE_ID = "device_id"
    private val FCM_TOKEN =  "fcm_token"
    private val AUTH_TOKEN = "authorization_token"
    private val AUTH_ENCRYPTED = "auth_encrypted"
    private val USER_LOGGED_IN = "user_logged_in"
    private val USER_CONFIRMED = "user_confirmed"
    private val USER_ID = "user_id"
    private val USER_EMAIL = "user_email"
    private val PREMIUM = "premium"

    private val LOCATION_REQ = "location_requ"
    private val LOCATION_AUTH = "location_auth"
    private val ONBOARDING = "onboarding"
    private val SORT = "sort"
    private val FILTER2 = "filter2"
    private val METRIC = "metric"
    private val SKU = "sku"
    private val IS_VERIFIED = "is_verified"
    private val LEGEND_SHOWN = "legend_shown"
    private val TERMS_ACCEPTED = "terms_accepted"
    private val SOUND = "sound"
    private val VIBRATE = "vibrate"
    private val CACHE_SIZE = "cache_size"
    private val GENDER = "gender"

    private val SEARCH2 = "search2"
    private val SEARCH_LAT = "search_lat"
    private val SEARCH_LNG = "search_lng"
    private val SEARCH_CITY = "search_city"
    private val SEARCH_STATE = "search_state"
    private val SEARCH_COUNTRY = "search_country"
    private val SEARCH_NAME = "search_name"
    private val SEARCH_KEYWORD = "search_keyword"

    private val FILTER_ONLINE = "filter_online"
    private val FILTER_PHOTO = "filter_photo"
    private val FILTER_AGE_MIN = "filter_age_min"
    private val FILTER_AGE_MAX = "filter_age_max"
    private val FILTER_DOM = "filter_dom"
    private val FILTER_SWITCH = "filter_switch"
    private val FILTER_SUB = "filter_sub"
    private val FILTER_DOM_SWITCH = "filter_dom_switch"
    private val FILTER_SUB_SWITCH = "filter_sub_switch"

    private val HAS_PHOTO = "has_photo"
    private val PHOTO_ALERT = "photo_alert"
    private val PROFILE_ALBUM_ID = "profile_album_id"
    private val LAST_TAB = "last_tab"
    private val LAST_TAB_POSITION = "last_tab_position"
    private val LAST_PODCAST = "last_podcast"
    private val LAST_PODCAST_CHECK = "last_podcast_check"
    private val LOCALE = "locale"
    private val LAUNCHES = "launches"
    private val SEARCH_ID = "search_id"

    private val BIOMETRIC_AUTH = "biometric_auth"
    private val INCOGNITO_MODE = "incognito_mode"
    private val OFFLINE_MODE = "offline_mode"

    /**
     * Chooses the production base and CDN URLs and the larger database page size, but only when no
     * server_url override is stored.
     */
    val production: Boolean = true
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
    val apk: Boolean = false
    private val ngrok = "sample-tunnel"

    /**
     * The Store is built from the application context, so it does not hold on to the Activity or
     * other context passed to the constructor.
     */
    private val store = Store(context.applicationContext)
    /**
     * Symmetric cipher used by authToken both to encrypt on write and to decrypt on read.
     */
    private val crypto = Crypto(Options.TRANSFORMATION_SYMMETRIC)
    /**
     * Resolved once per instance: the first run generates a key under the alias "whappz" and later
     * runs load it. Because the same key is reused across launches, tokens written earlier can
     * still be decrypted; the !! throws if the store returns null.
     */
    private val key: SecretKey = if (store.hasKey("whappz")) {
        store.getSymmetricKey("whappz", null)!!
    } else {
        store.generateSymmetricKey("whappz", null)!!
    }

    /**
     * The address of the server stored under "server_url" (e.g. "http://127.0.0.1:8080"), or
     * null when unset or blank; when set it replaces the production base, CDN and podcast URLs.
     */
    fun serverUrl(): String? = prefs.getString("server_url", null)?.trimEnd('/')?.takeIf { it.isNotBlank() }

    fun podcastUrl(url: String): String = serverUrl()?.let { "$it/podcast.rss" } ?: url

    /**
     * The branch order matters: a stored override beats the production flag, which in turn beats
     * the tunnel choice.
     */
    fun baseUrl(): String {
        return when {
            // serverUrl() reads prefs twice here, so the !! depends on the value not being cleared
            // between the two calls.
            serverUrl() != null -> serverUrl()!!
            production -> "https://app.example"
            ngrok.isEmpty() -> "http://10.0.2.2:3000"
            else -> "https://${ngrok}.ngrok-free.app"
        }
    }

    fun cdnUrl(): String {
        return when {
            serverUrl() != null -> serverUrl() + "/cdn"
            production -> "https://cdn-prod.example"
            else -> "https://cdn-dev.example"
        }
    }

    fun cableUrl(): String {
        return baseUrl() + "/cable"
    }

    /**
     * Reads premium on every call, so a change to premium takes effect the next time this is
     * called (900 versus 150).
     */
    fun gridSize(): Int {
        return when {
            premium -> 900
            else    -> 150
        }
    }

    /**
     * Returns the stored cache size, which is 30000000 until something is written.
     */
    fun cacheSize(): Long {
        return this.cacheSize
    }

    /**
     * Takes only the production flag into account; the server override does not change the page
     * size.
     */
    fun databasePageSize(): Int {
        return if (production) 60 else 30
    }

    /**
     * Empty parts are dropped before joining: city "Lyon", state "" and country "France" give
     * "Lyon, France", and all three empty give "".
     */
    fun searchLocation(): String {
        return listOf(App.prefs.searchCity, App.prefs.searchState, App.prefs.searchCountry)
            .filter { it.isNotEmpty()}
            .joinToString(", ")
    }

    /**
     * Builds a snapshot of the current search and filter values. The arguments are positional, so
     * their order must match ProfileQuery's constructor; the first argument is always "all".
     */
    fun profileQuery(): ProfileQuery {
        return ProfileQuery(
                "all",
                App.prefs.sort,
                App.prefs.filter2,
                App.prefs.search2,
                App.prefs.searchLat,
                App.prefs.searchLng,
                App.prefs.searchCity,
                App.prefs.searchState,
                App.prefs.searchCountry,
                App.prefs.searchName,
                App.prefs.searchKeyword,
                App.prefs.filterOnline,
                App.prefs.filterPhoto,
                App.prefs.filterAgeMin,
                App.prefs.filterAgeMax,
                App.prefs.filterPositions().toList())
    }

    /**
     * Maps each enabled flag to a fixed code, always in ascending order: filterDom plus filterSub
     * gives [1, 5], and no flags gives an empty array.
     */
    fun filterPositions(): Array<Int> {
        val filters = mutableListOf<Int>()
        if (App.prefs.filterDom) filters.add(1)
        if (App.prefs.filterDomSwitch) filters.add(2)
        if (App.prefs.filterSwitch) filters.add(3)
        if (App.prefs.filterSubSwitch) filters.add(4)
        if (App.prefs.filterSub) filters.add(5)
        return filters.toTypedArray()
    }

    /**
     * Removing a key makes its getter fall back to its default (sort 0, empty strings, 0.0f). Each
     * remove is applied as a separate edit, and filter keys are left alone.
     */
    fun resetSearch() {
        prefs.edit().remove(SEARCH2).apply()
        prefs.edit().remove(SEARCH_LAT).apply()
        prefs.edit().remove(SEARCH_LNG).apply()
        prefs.edit().remove(SEARCH_CITY).apply()
        prefs.edit().remove(SEARCH_STATE).apply()
        prefs.edit().remove(SEARCH_COUNTRY).apply()
        prefs.edit().remove(SEARCH_NAME).apply()
        prefs.edit().remove(SEARCH_KEYWORD).apply()
        prefs.edit().remove(SORT).apply()
    }

    /**
     * After this, the age range reads back as FiltersFragment.MIN_AGE and MAX_AGE, and
     * filterPositions() returns an empty array.
     */
    fun resetFilter() {
        prefs.edit().remove(FILTER2).apply()
        prefs.edit().remove(FILTER_ONLINE).apply()
        prefs.edit().remove(FILTER_PHOTO).apply()
        prefs.edit().remove(FILTER_AGE_MIN).apply()
        prefs.edit().remove(FILTER_AGE_MAX).apply()
        prefs.edit().remove(FILTER_DOM).apply()
        prefs.edit().remove(FILTER_SWITCH).apply()
        prefs.edit().remove(FILTER_SUB).apply()
        prefs.edit().remove(FILTER_DOM_SWITCH).apply()
        prefs.edit().remove(FILTER_SUB_SWITCH).apply()
    }

    /**
     * Resets both podcast timestamps, so they read 0 afterwards.
     */
    private fun resetPodcast() {
        prefs.edit().remove(LAST_PODCAST).apply()
        prefs.edit().remove(LAST_PODCAST_CHECK).apply()
    }

    /**
     * Logged-in and confirmed are set to false explicitly, not removed. Keys not listed here, such
     * as deviceId, fcmToken, locale, sound and AUTH_ENCRYPTED, survive a logout.
     */
    fun invalidateUser() {
        prefs.edit().putBoolean(USER_LOGGED_IN, false).apply()
        prefs.edit().putBoolean(USER_CONFIRMED, false).apply()
        prefs.edit().remove(AUTH_TOKEN).apply()
        prefs.edit().remove(USER_ID).apply()
        prefs.edit().remove(USER_EMAIL).apply()
        prefs.edit().remove(PREMIUM).apply()
        prefs.edit().remove(ONBOARDING).apply()
        prefs.edit().remove(LAST_TAB).apply()
        prefs.edit().remove(PHOTO_ALERT).apply()
        prefs.edit().remove(OFFLINE_MODE).apply()
        prefs.edit().remove(INCOGNITO_MODE).apply()
        resetSearch()
        resetFilter()
        resetPodcast()
    }

    /**
     * Returns "" when the key is unset; the !! relies on that non-null default.
     */
    var deviceId: String
        get() = prefs.getString(DEVICE_ID, "")!!
        set(value) = prefs.edit().putString(DEVICE_ID, value).apply()

    var fcmToken: String
        get() = prefs.getString(FCM_TOKEN, "")!!
        set(value) = prefs.edit().putString(FCM_TOKEN, value).apply()

    /**
     * Returns "" when nothing is stored or decryption yields nothing, so callers never get null.
     */
    var authToken: String
        get() {
            var token = ""
            // The flag, not the stored text, decides whether the value is treated as ciphertext.
            if (authEncrypted) {
                val encryptedToken = prefs.getString(AUTH_TOKEN, "")
                if (encryptedToken != null && !encryptedToken.isNullOrBlank()) {
                    // The stored string is ciphertext produced by crypto.encrypt with the same
                    // key, so it must be decrypted with that key.
                    val decryptedToken: String? = crypto.decrypt(encryptedToken, key)
                    // A null or blank decryption result leaves token as "".
                    if (!decryptedToken.isNullOrBlank()) {
                        token = decryptedToken
                    }
                }
            } else {
                // A token stored in plain text is encrypted in place on first read
                val plainToken = prefs.getString(AUTH_TOKEN, "")
                if (plainToken != null && !plainToken.isNullOrBlank()) {
                    // The ciphertext is written before the flag is set, and the plain value read
                    // here is what gets returned.
                    prefs.edit().putString(AUTH_TOKEN, crypto.encrypt(plainToken, key)).apply()
                    authEncrypted = true
                    token = plainToken
                }
            }
            // The getter's only exit point; callers get either the decrypted token, the plain
            // token just migrated, or "".
            return token
        }
        set(value) {
            // Both branches encrypt the value. The flag is then set so the getter decrypts; a
            // blank value is stored encrypted and later reads back as "".
            if (authEncrypted) {
                prefs.edit().putString(AUTH_TOKEN, crypto.encrypt(value, key)).apply()
            } else {
                prefs.edit().putString(AUTH_TOKEN, crypto.encrypt(value, key)).apply()
                authEncrypted = true
            }
        }

    /**
     * Defaults to false, which makes the getter treat any stored token as plain text and migrate
     * it.
     */
    private var authEncrypted: Boolean
        get() = prefs.getBoolean(AUTH_ENCRYPTED, false)
        set(value) = prefs.edit().putBoolean(AUTH_ENCRYPTED, value).apply()

    var userLoggedIn: Boolean
        get() = prefs.getBoolean(USER_LOGGED_IN, false)
        set(value) = prefs.edit().putBoolean(USER_LOGGED_IN, value).apply()

    var userConfirmed: Boolean
        get() = prefs.getBoolean(USER_CONFIRMED, false)
        set(value) = prefs.edit().putBoolean(USER_CONFIRMED, value).apply()

    /**
     * Reads 0 when unset, for example after invalidateUser removes it.
     */
    var userId: Int
        get() = prefs.getInt(USER_ID, 0)
        set(value) = prefs.edit().putInt(USER_ID, value).apply()

    var email: String
        get() = prefs.getString(USER_EMAIL, "")!!
        set(value) = prefs.edit().putString(USER_EMAIL, value).apply()

    var premium: Boolean
        get() = prefs.getBoolean(PREMIUM, false)
        set(value) = prefs.edit().putBoolean(PREMIUM, value).apply()

    var locationReq: Boolean
        get() = prefs.getBoolean(LOCATION_REQ, false)
        set(value) = prefs.edit().putBoolean(LOCATION_REQ, value).apply()

    var locationAuth: Boolean
        get() = prefs.getBoolean(LOCATION_AUTH, false)
        set(value) = prefs.edit().putBoolean(LOCATION_AUTH, value).apply()

    /**
     * Removed by invalidateUser, after which it reads 0.
     */
    var onboarding: Int
        get() = prefs.getInt(ONBOARDING, 0)
        set(value) = prefs.edit().putInt(ONBOARDING, value).apply()

    var metric: Boolean
        get() = prefs.getBoolean(METRIC, false)
        set(value) = prefs.edit().putBoolean(METRIC, value).apply()

    var sku: String
        get() = prefs.getString(SKU, "")!!
        set(value) = prefs.edit().putString(SKU, value).apply()

    var isVerified: Boolean
        get() = prefs.getBoolean(IS_VERIFIED, false)
        set(value) = prefs.edit().putBoolean(IS_VERIFIED, value).apply()

    var legendShown: Boolean
        get() = prefs.getBoolean(LEGEND_SHOWN, false)
        set(value) = prefs.edit().putBoolean(LEGEND_SHOWN, value).apply()

    var termsAccepted: Boolean
        get() = prefs.getBoolean(TERMS_ACCEPTED, false)
        set(value) = prefs.edit().putBoolean(TERMS_ACCEPTED, value).apply()

    var sound: Boolean
        get() = prefs.getBoolean(SOUND, false)
        set(value) = prefs.edit().putBoolean(SOUND, value).apply()

    /**
     * Defaults to true, unlike sound, which defaults to false.
     */
    var vibrate: Boolean
        get() = prefs.getBoolean(VIBRATE, true)
        set(value) = prefs.edit().putBoolean(VIBRATE, value).apply()

    /**
     * Default of 30000000 when never written; cacheSize() returns this same value.
     */
    var cacheSize: Long
        get() = prefs.getLong(CACHE_SIZE, 30000000)
        set(value) = prefs.edit().putLong(CACHE_SIZE, value).apply()

    /**
     * Reads 1 before any value is written.
     */
    var gender: Int
        get() = prefs.getInt(GENDER, 1)
        set(value) = prefs.edit().putInt(GENDER, value).apply()

    var search2: Boolean
        get() = prefs.getBoolean(SEARCH2, false)
        set(value) = prefs.edit().putBoolean(SEARCH2, value).apply()

    var sort: Int
        get() = prefs.getInt(SORT, 0)
        set(value) = prefs.edit().putInt(SORT, value).apply()

    /**
     * Stored as a Float, so coordinates keep only single-precision accuracy; the default 0.0f is
     * also what resetSearch leaves behind.
     */
    var searchLat: Float
        get() = prefs.getFloat(SEARCH_LAT, 0.0f)
        set(value) = prefs.edit().putFloat(SEARCH_LAT, value).apply()

    var searchLng: Float
        get() = prefs.getFloat(SEARCH_LNG, 0.0f)
        set(value) = prefs.edit().putFloat(SEARCH_LNG, value).apply()

    var searchCity: String
        get() = prefs.getString(SEARCH_CITY, "")!!
        set(value) = prefs.edit().putString(SEARCH_CITY, value).apply()

    var searchState: String
        get() = prefs.getString(SEARCH_STATE, "")!!
        set(value) = prefs.edit().putString(SEARCH_STATE, value).apply()

    var searchCountry: String
        get() = prefs.getString(SEARCH_COUNTRY, "")!!
        set(value) = prefs.edit().putString(SEARCH_COUNTRY, value).apply()

    var searchName: String
        get() = prefs.getString(SEARCH_NAME, "")!!
        set(value) = prefs.edit().putString(SEARCH_NAME, value).apply()

    var searchKeyword: String
        get() = prefs.getString(SEARCH_KEYWORD, "")!!
        set(value) = prefs.edit().putString(SEARCH_KEYWORD, value).apply()

    var filter2: Boolean
        get() = prefs.getBoolean(FILTER2, false)
        set(value) = prefs.edit().putBoolean(FILTER2, value).apply()

    var filterOnline: Boolean
        get() = prefs.getBoolean(FILTER_ONLINE, false)
        set(value) = prefs.edit().putBoolean(FILTER_ONLINE, value).apply()

    var filterPhoto: Boolean
        get() = prefs.getBoolean(FILTER_PHOTO, false)
        set(value) = prefs.edit().putBoolean(FILTER_PHOTO, value).apply()

    /**
     * The default comes from FiltersFragment.MIN_AGE and is read on every get, so it tracks that
     * constant.
     */
    var filterAgeMin: Int
        get() = prefs.getInt(FILTER_AGE_MIN, FiltersFragment.MIN_AGE)
        set(value) = prefs.edit().putInt(FILTER_AGE_MIN, value).apply()

    /**
     * Defaults to FiltersFragment.MAX_AGE when unset or after resetFilter.
     */
    var filterAgeMax: Int
        get() = prefs.getInt(FILTER_AGE_MAX, FiltersFragment.MAX_AGE)
        set(value) = prefs.edit().putInt(FILTER_AGE_MAX, value).apply()

    var filterDom: Boolean
        get() = prefs.getBoolean(FILTER_DOM, false)
        set(value) = prefs.edit().putBoolean(FILTER_DOM, value).apply()

    var filterSwitch: Boolean
        get() = prefs.getBoolean(FILTER_SWITCH, false)
        set(value) = prefs.edit().putBoolean(FILTER_SWITCH, value).apply()

    var filterSub: Boolean
        get() = prefs.getBoolean(FILTER_SUB, false)
        set(value) = prefs.edit().putBoolean(FILTER_SUB, value).apply()

    var filterDomSwitch: Boolean
        get() = prefs.getBoolean(FILTER_DOM_SWITCH, false)
        set(value) = prefs.edit().putBoolean(FILTER_DOM_SWITCH, value).apply()

    var filterSubSwitch: Boolean
        get() = prefs.getBoolean(FILTER_SUB_SWITCH, false)
        set(value) = prefs.edit().putBoolean(FILTER_SUB_SWITCH, value).apply()

    var hasPhoto: Boolean
        get() = prefs.getBoolean(HAS_PHOTO, false)
        set(value) = prefs.edit().putBoolean(HAS_PHOTO, value).apply()

    var profileAlbumId: Int
        get() = prefs.getInt(PROFILE_ALBUM_ID, 0)
        set(value) = prefs.edit().putInt(PROFILE_ALBUM_ID, value).apply()

    /**
     * Cleared by invalidateUser, but lastTabPosition is not.
     */
    var lastTab: Int
        get() = prefs.getInt(LAST_TAB, 0)
        set(value) = prefs.edit().putInt(LAST_TAB, value).apply()

    var lastTabPosition: Int
        get() = prefs.getInt(LAST_TAB_POSITION, 0)
        set(value) = prefs.edit().putInt(LAST_TAB_POSITION, value).apply()

    /**
     * Reads 0 after resetPodcast or invalidateUser.
     */
    var lastPodcast: Long
        get() = prefs.getLong(LAST_PODCAST, 0)
        set(value) = prefs.edit().putLong(LAST_PODCAST, value).apply()

    var lastPodcastCheck: Long
        get() = prefs.getLong(LAST_PODCAST_CHECK, 0)
        set(value) = prefs.edit().putLong(LAST_PODCAST_CHECK, value).apply()

    /**
     * Defaults to "en" and is kept across invalidateUser.
     */
    var locale: String
        get() = prefs.getString(LOCALE, "en")!!
        set(value) = prefs.edit().putString(LOCALE, value).apply()

    /**
     * Reads 1, not 0, before anything is written.
     */
    var launches: Int
        get() = prefs.getInt(LAUNCHES, 1)
        set(value) = prefs.edit().putInt(LAUNCHES, value).apply()

    var searchId: Int
        get() = prefs.getInt(SEARCH_ID, 0)
        set(value) = prefs.edit().putInt(SEARCH_ID, value).apply()

    var biometricAuth: Boolean
        get() = prefs.getBoolean(BIOMETRIC_AUTH, false)
        set(value) = prefs.edit().putBoolean(BIOMETRIC_AUTH, value).apply()

    /**
     * Removed by invalidateUser, so it reads false after a logout.
     */
    var incognitoMode: Boolean
        get() = prefs.getBoolean(INCOGNITO_MODE, false)
        set(value) = prefs.edit().putBoolean(INCOGNITO_MODE, value).apply()

    /**
     * Also removed by invalidateUser, so it reads false after a logout.
     */
    var offlineMode: Boolean
        get() = prefs.getBoolean(OFFLINE_MODE, false)
        set(value) = prefs.edit().putBoolean(OFFLINE_MODE, value).apply()

}
