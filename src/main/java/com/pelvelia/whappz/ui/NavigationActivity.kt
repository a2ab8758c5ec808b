/*
 * Hosts the signed-in screens. onCreate wires the drawer and action bar to the nav_graph
 * controller, creates the shared view models, observes the session, connects Play Billing and
 * checks the podcast feed. On a first creation it then either resumes onboarding or opens the
 * screen named by the launch extras. Fragments read this activity's queries, flags, Picasso
 * instance, remote config and action bar helpers. Session updates and the podcast check both end
 * in updateNotificationBadges, which redraws the drawer counts. The drawer's logout item and the
 * session's signed-out event both go through signOut.
 */
package com.pelvelia.whappz.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.location.LocationServices
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvelia.whappz.App
import com.pelvelia.whappz.Injection
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.ActivityNavigationBinding
import com.pelvelia.whappz.db.WhappzDatabase
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.logForUser
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.models.ConversationQuery
import com.pelvelia.whappz.models.ProfileQuery
import com.pelvelia.whappz.ui.account.AccountViewModel
import com.pelvelia.whappz.ui.conversations.ConversationsViewModel
import com.pelvelia.whappz.ui.login.LoginActivity
import com.pelvelia.whappz.ui.podcast.PodcastViewModel
import com.pelvelia.whappz.ui.profiles.ProfilesViewModel
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * The signed-in app: the drawer and the nav_graph screens, with the state they share (view
 * models, queries, flags), the Play Billing connection and the onboarding steps.
 */
class NavigationActivity : LocaleAwareCompatActivity() {

    /**
     * Log tag for this activity's messages, also passed to apiError and showFailure.
     */
    val TAG = "Navigation(A)"

    /**
     * Assigned in onCreate. The disableBackButton setter checks isInitialized because the flag can
     * be set before the layout exists.
     */
    private lateinit var binding: ActivityNavigationBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var sessionViewModel: SessionViewModel

    // Screens read this as a property and, in places, through getRemoteConfig(); the property
    // gets another JVM name so both forms exist.
    @get:JvmName("remoteConfigProperty")
    val remoteConfig: FirebaseRemoteConfig by lazy {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        // fetchAndActivate is asynchronous, so reads right after first access, such as
        // checkPodcast's in onCreate, can still see the defaults or the previously activated
        // values.
        config.fetchAndActivate()
        config
    }

    fun getRemoteConfig(): FirebaseRemoteConfig = remoteConfig

    /**
     * Built once per activity on first use, with an OkHttp disk cache whose size comes from prefs.
     */
    val picasso: Picasso by lazy {
        Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(applicationContext, App.prefs.cacheSize()))
            .build()
    }

    /**
     * While true, Back (and the drawer) do nothing: set for the onboarding steps that must be
     * finished or skipped on their screen.
     */
    var disableBackButton = false
        set(value) {
            // The drawer lock follows the flag, so swiping cannot open the drawer while Back is
            // blocked. An assignment made before the binding exists only stores the flag.
            field = value
            if (::binding.isInitialized) {
                binding.drawerLayout.setDrawerLockMode(
                    if (value) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
                )
            }
        }

    // Shared view models, created here with their factories so that screens getting them from
    // this activity without one receive these instances.
    lateinit var profilesViewModel: ProfilesViewModel
    lateinit var conversationsViewModel: ConversationsViewModel
    lateinit var accountViewModel: AccountViewModel

    // Type "" differs from every real query, so the grid's first view in this activity fetches.
    var profilesQuery = ProfileQuery("")
    /**
     * Held by the activity, so the conversation list's search and filters outlive the conversation
     * screen's fragment.
     */
    var conversationsQuery = ConversationQuery()
    var updateConversations = false
    var requestAccess = false
    var sendablePhotoId = 0
    /**
     * Set by checkPodcast and shown on the podcast drawer item by updateNotificationBadges.
     */
    var newPodcastEpisodes = 0
    /**
     * Copied from each session update. updateNotificationBadges takes the help count from the
     * session itself, not from this field.
     */
    var supportTicketUpdates = 0
    /**
     * Announcement texts already shown. add returns false for a duplicate, and
     * presentAnnouncements skips on that result.
     */
    private val shownAnnouncements = HashSet<String>()
    /**
     * Set on the first signOut call and never reset, so a drawer logout followed by a signed-out
     * event runs the sign-out only once.
     */
    private var signingOut = false

    /**
     * Created in connectBilling from onCreate. onDestroy checks isInitialized before ending the
     * connection.
     */
    lateinit var billingClient: BillingClient
    /**
     * Token of the last purchase the billing listener received. When one update carries several
     * purchases, the last one wins.
     */
    var purchaseToken = ""

    // The drawer's screens, shown with the drawer button instead of Up.
    private val topLevelDestinations = setOf(
        R.id.gridFragment, R.id.conversationsFragment, R.id.eventsviewFragment, R.id.tripsFragment,
        R.id.podcastFragment, R.id.editAlbumsFragment, R.id.editProfileFragment,
        R.id.collectionsFragment, R.id.unlocksFragment, R.id.blocksFragment, R.id.accountFragment,
        R.id.premiumFragment, R.id.helpFragment, R.id.feedbackFragment, R.id.myverificationsFragment
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // findFragmentById finds the host only after setContentView has inflated the layout. The
        // cast throws if that id holds another fragment type.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // With the drawer passed in, the toolbar shows the drawer button on the top-level screens
        // and Up on every other screen.
        appBarConfiguration = AppBarConfiguration(topLevelDestinations, binding.drawerLayout)
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(binding.navView, navController)
        // This replaces the item listener that setupWithNavController installed, so it has to
        // close the drawer and navigate itself. The logout item is handled here instead of being
        // navigated to.
        binding.navView.setNavigationItemSelectedListener { item ->
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            if (item.itemId == R.id.logoutFragment) {
                signOut()
                true
            } else {
                // Returns false when the item matches no destination, and the item then does not
                // become the checked item.
                NavigationUI.onNavDestinationSelected(item, navController)
            }
        }

        val provider = ViewModelProvider(this)
        sessionViewModel = provider.get(SessionViewModel::class.java)
        // ViewModelProvider keeps one instance per class in the activity's store. A recreated
        // activity, for example after rotation, gets these same instances back instead of new
        // ones.
        profilesViewModel = ViewModelProvider(this, Injection.provideProfilesViewModelFactory(this))
            .get(ProfilesViewModel::class.java)
        conversationsViewModel = ViewModelProvider(this, Injection.provideConversationsViewModelFactory(this))
            .get(ConversationsViewModel::class.java)
        accountViewModel = provider.get(AccountViewModel::class.java)

        // Routes a signed-out event into the same signOut as the drawer item.
        sessionViewModel.signedOut.observe(this) { signedOut -> if (signedOut) signOut() }
        // Loads the session for this device id and FCM token. Each update stores the support count
        // and redraws the badges, which read the session again through the argumentless
        // getSession().
        sessionViewModel.getSession(App.prefs.deviceId, App.prefs.fcmToken).observe(this) { session ->
            supportTicketUpdates = session.supportTicketUpdates
            updateNotificationBadges()
        }

        // Billing connects on every creation, including recreations, and onDestroy ends each
        // connection.
        connectBilling()
        checkPodcast()

        // Runs only on a first creation. After a recreation the NavController restores its own
        // back stack, so navigating again would push a duplicate screen.
        if (savedInstanceState == null) {
            // Steps 1 to 3 open their own screens. Any other value, including a finished
            // onboarding, uses the launch extras instead.
            if (App.prefs.onboarding in 1..3) {
                onboardUser()
            } else {
                handleExtras(intent.extras)
            }
        }
    }

    override fun onDestroy() {
        // The isInitialized check covers an activity destroyed before connectBilling ran.
        if (::billingClient.isInitialized) billingClient.endConnection()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning false while blocked leaves the toolbar button inert. Otherwise NavigationUI
        // opens the drawer on a top-level screen or pops one screen.
        if (disableBackButton) return false
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    @Deprecated("Back is handled here so it can be blocked during onboarding")
    override fun onBackPressed() {
        // While blocked, Back is swallowed with only a debug log. Otherwise an open drawer closes
        // before Back leaves the screen.
        when {
            disableBackButton -> Log.d(TAG, "back disabled")
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> binding.drawerLayout.closeDrawer(GravityCompat.START)
            else -> super.onBackPressed()
        }
    }

    /**
     * This and setActionBarTitle set the same display flags in opposite ways, so the one called
     * last decides between the logo and a title.
     */
    fun showActionBarLogo() {
        supportActionBar?.apply {
            show()
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(true)
            setDisplayUseLogoEnabled(true)
            setLogo(R.drawable.logo)
        }
    }

    fun setActionBarTitle(title: String) {
        supportActionBar?.apply {
            show()
            setDisplayUseLogoEnabled(false)
            setDisplayShowTitleEnabled(true)
            setTitle(title)
        }
    }

    fun hideSupportActionBar() {
        // Both helpers above call show(), which brings the bar back.
        supportActionBar?.hide()
    }

    /**
     * Takes the user to the screen of the onboarding step stored in prefs: 1 phone, 2 profile
     * photo (the profile album), 3 edit profile; later steps are done on the grid (announcements
     * and legend). Back is blocked on steps 1 and 2, whose screens unblock it.
     */
    fun onboardUser() {
        Log.i(TAG, "onboarding step ${App.prefs.onboarding}")
        when (App.prefs.onboarding) {
            1 -> {
                disableBackButton = true
                navController.navigate(R.id.editPhoneFragment, bundleOf("modal" to true))
            }
            2 -> {
                disableBackButton = true
                // Opens the profile album whose id is stored in prefs, with the onboarding and pub
                // arguments set.
                navController.navigate(
                    R.id.photosFragment,
                    bundleOf("albumId" to App.prefs.profileAlbumId, "onboarding" to true, "pub" to true)
                )
            }
            3 -> {
                // The edit screen can be left normally, so Back is unblocked in case an earlier
                // step left it blocked.
                disableBackButton = false
                navController.navigate(R.id.editProfileFragment)
            }
            else -> {
                disableBackButton = false
                // Pops back to the grid and keeps it on the stack. If the grid is not on the back
                // stack, popBackStack returns false and nothing changes.
                navController.popBackStack(R.id.gridFragment, false)
            }
        }
    }

    /**
     * Shows each announcement once per activity (the session LiveData delivers the same list
     * again); the dialogs stack, so the last shown is on top.
     */
    fun presentAnnouncements(announcements: List<String>) {
        for (announcement in announcements) {
            // The set lives only as long as this activity instance, so a recreated activity shows
            // the same announcements again.
            if (!shownAnnouncements.add(announcement)) continue
            // The message is HTML rendered with HtmlCompat's legacy mode. Every new text opens its
            // own dialog.
            AlertDialog.Builder(this)
                .setTitle(R.string.navigation_announcement_title)
                .setMessage(HtmlCompat.fromHtml(announcement, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    /**
     * Sends the device's last known location as the profile location, then reloads the grid
     * (also when there is no location to send).
     */
    fun sendLocation() {
        // Without fine-location permission, no location is read or sent, but the grid still
        // reloads, so callers see the same ending either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            refreshGrid()
            return
        }
        // lastLocation can be null, for example when the device has no recent fix. That case only
        // reloads the grid.
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnSuccessListener(this) { location: Location? ->
                if (location != null) postLocation(location) else refreshGrid()
            }
            .addOnFailureListener(this) { e ->
                Log.w(TAG, "no location", e)
                refreshGrid()
            }
    }

    private fun postLocation(location: Location) {
        // Builds {"profile":{"location_attributes":{"latitude":1.5,"longitude":2.5}}} for a
        // location at 1.5, 2.5.
        val coordinates = JsonObject()
        coordinates.addProperty("latitude", location.latitude)
        coordinates.addProperty("longitude", location.longitude)
        val profile = JsonObject()
        profile.add("location_attributes", coordinates)
        val body = JsonObject()
        body.add("profile", profile)
        // The grid reload waits for the server's answer, success or not, so the reload comes after
        // the update.
        WhappzApi.create().updateProfile(App.prefs.userId, body).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // A rejected update is only logged, and the grid is reloaded anyway.
                if (!response.isSuccessful) Log.e(TAG, apiError(response.errorBody(), TAG))
                refreshGrid()
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e(TAG, "location not sent", t)
                refreshGrid()
            }
        })
    }

    private fun refreshGrid() {
        // Reloads with the activity's current profile query and the search id stored in prefs.
        profilesViewModel.refreshProfiles(profilesQuery, App.prefs.searchId)
    }

    /**
     * Puts the session's counts (and new podcast episodes) on the drawer's items; 0 clears.
     */
    fun updateNotificationBadges() {
        // Reads the session's current value. Before the first session arrives, each session count
        // is 0, which clears those badges.
        val session = sessionViewModel.getSession().value
        setBadge(R.id.conversationsFragment, session?.unreadConversations ?: 0)
        setBadge(R.id.collectionsFragment, session?.unseenWhappzAndInterests ?: 0)
        setBadge(R.id.eventsviewFragment, session?.eventNotifications ?: 0)
        setBadge(R.id.helpFragment, session?.supportTicketUpdates ?: 0)
        setBadge(R.id.podcastFragment, newPodcastEpisodes)
    }

    /**
     * Counts the first feed's episodes published since the last check (none at the first check),
     * puts the count on the drawer's podcast item and stores the check time.
     */
    private fun checkPodcast() {
        // The value must be a JSON object holding a non-empty podcast_rss_urls string array. Only
        // the first entry is used. Malformed JSON, a missing array or an empty array throws here,
        // inside onCreate.
        val urls = JsonParser.parseString(remoteConfig.getString("podcast_rss_urls")).asJsonObject
        // The first feed URL goes through App.prefs.podcastUrl, whose result is the URL fetched.
        val url = App.prefs.podcastUrl(urls.getAsJsonArray("podcast_rss_urls")[0].asString)
        // Epoch milliseconds of the previous check. 0 means there has been no check yet.
        val lastCheck = DateTime(App.prefs.lastPodcastCheck)
        // Parses pubDate text of the form "day-name, dd month-name yyyy HH:mm:ss offset". The
        // English locale lets day and month names parse whatever the device language is.
        val dateFormat = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss Z").withLocale(Locale.ENGLISH)
        ViewModelProvider(this).get(PodcastViewModel::class.java).getPodcasts(0, url).observe(this) { rss ->
            val episodes = rss.channel?.episodes ?: return@observe
            // At the first check there is no earlier time to compare with, so the count stays 0
            // and only the time is stored.
            if (App.prefs.lastPodcastCheck != 0L) {
                // An episode counts only if its date parses and is later than the last check.
                // Missing or unparsable dates count as not new. For example, with the last check
                // at noon, an episode from 15:00 that day counts, and one from the day before does
                // not.
                newPodcastEpisodes = episodes.count { episode ->
                    episode.date?.let { runCatching { dateFormat.parseDateTime(it) }.getOrNull() }?.isAfter(lastCheck) == true
                }
            }
            // Stored on every delivery. The next checkPodcast call, for example in a recreated
            // activity, counts only episodes newer than this moment.
            App.prefs.lastPodcastCheck = DateTime.now().millis
            updateNotificationBadges()
        }
    }

    private fun setBadge(itemId: Int, count: Int) {
        // Ids missing from the drawer menu are ignored.
        val item = binding.navView.menu.findItem(itemId) ?: return
        // The count shows as the item's action view, in green text at the item's end. A null
        // action view removes the badge.
        item.actionView = if (count > 0) {
            TextView(this).apply {
                text = count.toString()
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(App.color.whappzGreen)
            }
        } else null
    }

    private fun connectBilling() {
        // Receives the results of purchase flows launched with this client. Each purchase in a
        // successful update sends its receipt to the server.
        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases) {
                        purchaseToken = purchase.purchaseToken
                        createPurchase(purchase)
                    }
                } else {
                    Log.i(TAG, "purchase not completed: $billingResult")
                    // User cancellation also arrives here, as a non-OK response code, and is only
                    // logged.
                    logForUser(this, "subscription: purchase not completed ${billingResult.responseCode}")
                }
            }
            .enablePendingPurchases()
            .build()
        // The setup result and any disconnect are only logged.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.i(TAG, "billing connected: $billingResult")
            }

            override fun onBillingServiceDisconnected() {
                Log.w(TAG, "billing disconnected")
            }
        })
    }

    /**
     * Sends the store receipt to the server. Premium and the plan are stored only when the server
     * accepts it; the purchase is then acknowledged to the store.
     */
    fun createPurchase(purchase: Purchase) {
        logForUser(this, "subscription: receipt for ${purchase.products}")
        // The server receives the purchase's original JSON as the receipt.
        WhappzApi.create().createReceipt(purchase.originalJson).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    Log.i(TAG, "receipt accepted for ${purchase.products}")
                    // Premium is set locally only after the server accepts. The stored sku is the
                    // purchase's first product id, and stays unchanged if the purchase has no
                    // product id.
                    App.prefs.premium = true
                    purchase.products.firstOrNull()?.let { App.prefs.sku = it }
                    // Purchases that are already acknowledged are not acknowledged again. The
                    // acknowledgement result is only logged.
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()
                        billingClient.acknowledgePurchase(params) { result ->
                            Log.i(TAG, "purchase acknowledged: $result")
                        }
                    }
                    // Runs only after an accepted receipt.
                    sessionViewModel.refresh()
                } else {
                    // On a rejection, the server's error is shown, premium stays as it was and the
                    // purchase is not acknowledged.
                    showError(this@NavigationActivity, apiError(response.errorBody(), TAG))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // A network failure also leaves premium and the acknowledgement untouched.
                showFailure(this@NavigationActivity, TAG, t)
            }
        })
    }

    /**
     * Sign-out from the drawer, or after a 401 (SessionViewModel.signedOut): the stored user and
     * the database are cleared and the login screen replaces this task.
     */
    private fun signOut() {
        if (signingOut) return
        signingOut = true
        logEvent(this, "logout", null)
        logForUser(this, "logout")
        App.prefs.invalidateUser()
        // Destroys the database instance after the stored user is invalidated.
        WhappzDatabase.destroyInstance(this)
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of its task, so Back from
        // the login screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Opens the screen named by the extras LoginActivity passes from a notification or link:
     * a chat, a support request, or an object (profile, event, page, photo, upgrade).
     */
    private fun handleExtras(extras: Bundle?) {
        if (extras == null) return
        // All extras arrive as strings, so numbers and flags are parsed below.
        val conversationId = extras.getString("conversationId")
        val profileName = extras.getString("profileName")
        val otherUserId = extras.getString("otherUserId")
        val objectType = extras.getString("objectType")
        when {
            // A chat needs the conversation id, the profile name and the other user id. If any is
            // missing, the later cases are tried.
            conversationId != null && profileName != null && otherUserId != null -> {
                // Fallbacks: unparsable ids become 0, age 45, state 5, and favorite and unlock go
                // through tristate. For example, favorite "1" gives 1, and a missing favorite
                // gives 2.
                val bundle = bundleOf(
                    "conversationId" to (conversationId.toIntOrNull() ?: 0),
                    "otherUserId" to (otherUserId.toIntOrNull() ?: 0),
                    "profileName" to profileName,
                    "deepLink" to true,
                    "thumbUrl" to (extras.getString("thumbUrl") ?: ""),
                    "age" to (extras.getString("age")?.toIntOrNull() ?: 45),
                    "position" to (extras.getString("position") ?: ""),
                    "location" to (extras.getString("location") ?: ""),
                    "state" to (extras.getString("state")?.toIntOrNull() ?: 5),
                    "favorite" to tristate(extras.getString("favorite")),
                    "unlock" to tristate(extras.getString("unlock"))
                )
                navController.navigate(R.id.chatFragment, bundle)
            }
            // Both ids must be present. Neither is passed on, and the help screen opens without
            // arguments.
            extras.getString("notificationId") != null && extras.getString("requestId") != null -> {
                navController.navigate(R.id.helpFragment)
            }
            // Checked last, so a chat or support extra in the same bundle takes precedence.
            objectType != null -> openObject(objectType, extras.getString("objectId"))
        }
    }

    private fun openObject(objectType: String, objectId: String?) {
        Log.d(TAG, "open $objectType $objectId")
        // A non-numeric or missing id becomes null. A users object is then ignored, and an events
        // object opens the event list instead of one event.
        val id = objectId?.toIntOrNull()
        when (objectType) {
            "users" -> if (id != null) navController.navigate(R.id.profileFragment, bundleOf("userId" to id))
            "events" -> if (id != null) {
                navController.navigate(R.id.eventFragment, bundleOf("eventId" to id))
            } else {
                navController.navigate(R.id.eventsviewFragment)
            }
            "pages" -> if (!objectId.isNullOrBlank()) {
                // objectId is appended to the path unchanged. For example, objectId "terms" opens
                // /terms on that host.
                navController.navigate(R.id.webviewFragment, bundleOf("url" to "https://service.example/$objectId"))
            }
            "photo" -> navController.navigate(R.id.editAlbumsFragment)
            "upgrade" -> navController.navigate(R.id.premiumFragment)
            "conversation", "conversations" -> navController.navigate(R.id.conversationsFragment)
        }
    }

    // Chat arguments take 1 for yes, 0 for no and 2 for unknown.
    private fun tristate(value: String?): Int = when (value) {
        "true", "1" -> 1
        "false", "0" -> 0
        else -> 2
    }
}
