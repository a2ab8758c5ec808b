/*
 * Drives the help screen: a list of help topics whose taps are dispatched to support SDK screens,
 * in-app web pages or diagnostic checks, plus a menu badge showing unread support ticket updates.
 * The badge count starts from the hosting NavigationActivity and then follows the shared
 * SessionViewModel's session. The notification check is a chain: sendTestNotification starts a
 * 10-second timer, and the TestNotification observer cancels it on arrival. If the timer expires
 * first, refreshNotificationToken gets a new FCM token and sends the test once more. The location
 * check reads the last known location and shows the reverse-geocoded address.
 */
package com.pelvelia.whappz.ui.support

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.pelvelia.whappz.App
import com.pelvelia.whappz.BuildConfig
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.api.ZendeskSetup
import com.pelvelia.whappz.databinding.FragmentHelpBinding
import com.pelvelia.whappz.extensions.TestNotification
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.reverseGeocode
import com.pelvelia.whappz.extensions.showAlert
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showLegend
import com.pelvelia.whappz.extensions.showProgress
import com.pelvelia.whappz.extensions.showTextAlert
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.models.Session
import com.pelvelia.whappz.ui.NavigationActivity
import com.pelvelia.whappz.ui.SessionViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import zendesk.support.CustomField
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

class HelpFragment : Fragment() {
    private var _binding : FragmentHelpBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Set only in onCreateOptionsMenu when the menu item has an action view; until then session
     * updates skip the badge.
     */
    private var badgeView: TextView? = null
    private lateinit var fusedLocationClient : FusedLocationProviderClient
    /**
     * Initial unread ticket count copied from the activity; clearing the ticket updates on the
     * server does not change this copy.
     */
    private var helpNotifications = 0
    /**
     * Once set, it is never reset in this fragment instance, so only the first timeout in the
     * instance's life triggers a token refresh; later timeouts go straight to the failure alert.
     */
    private var notificationTokenRefreshed = false
    private lateinit var sessionViewModel : SessionViewModel
    lateinit var adapter : HelpAdapter

    val TAG = "Help(F)"

    /**
     * Topic ids passed back by the adapter's click callback and matched in buttonClicked; a value
     * outside these does nothing there.
     */
    private val COMMUNITY = 1
    private val TECHNICAL = 2
    private val REQUEST = 3
    private val REQUESTS = 4
    private val LEGEND = 5
    private val GUIDELINES = 6
    private val TERMS = 7
    private val PRIVACY = 8
    private val NOTIFICATION = 9
    private val LOCATION = 10
    private val VERSION = 11

    /**
     * Created on first use and reused for each test notification request.
     */
    private val service: WhappzApi by lazy { WhappzApi.create() }

    // Waits for the test notification; on timeout retries once with a fresh FCM token
    private val timer = object: CountDownTimer(10000, 1000) {
        // Logs millisUntilFinished in seconds, for example 7000 logs as 7.0.
        override fun onTick(millisUntilFinished: Long) {
            Log.d(TAG, "Timer ${millisUntilFinished / 1000.0} seconds elapsed")
        }
        override fun onFinish() {
            // A second timeout means even the refreshed token produced no notification within 10
            // seconds.
            if (notificationTokenRefreshed) {
                binding.helpProgress.showProgress(false)
                context.showAlert(R.string.help_notification_failure, R.string.help_notification_title)
            } else {
                refreshNotificationToken()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        val helpView = binding.root

        adapter = HelpAdapter(requireContext()) { buttonClicked(it) }
        val recyclerView = binding.helpList
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // The constructed instance is not kept.
        ZendeskSetup(requireContext(), activity as NavigationActivity)

        // Requires the host to be NavigationActivity; the cast throws otherwise.
        helpNotifications = (activity as NavigationActivity).supportTicketUpdates

        activity?.let {
            sessionViewModel = ViewModelProvider(it).get(SessionViewModel::class.java)
            // Badge updates from the session wait until the menu has supplied badgeView.
            sessionViewModel.getSession(App.prefs.deviceId, App.prefs.fcmToken).observe(viewLifecycleOwner,  { session: Session ->
                if (badgeView != null) updateHelpNotificationBadge(session.supportTicketUpdates)
            })
        }

        TestNotification.observe(viewLifecycleOwner, { notificationReceived ->
            Log.d(TAG, "notification received: $notificationReceived")
            // Only a true value ends the wait; the value is then cleared so a later test is not
            // answered by this old arrival.
            if (notificationReceived == true) {
                timer.cancel()
                binding.helpProgress.showProgress(false)
                context.showAlert(R.string.help_notification_success, R.string.help_notification_title)
                TestNotification.clear()
            }
        })
        (activity as NavigationActivity).showActionBarLogo()
        setHasOptionsMenu(true)

        return helpView
    }

    // The timer waits for the screen's own observer, so it stops with the view.
    override fun onDestroyView() {
        super.onDestroyView()
        timer.cancel()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help, menu)

        val item = menu.findItem(R.id.helpNotifications)
        // A menu item with a custom action view does not route its own clicks to
        // onOptionsItemSelected, so the click is forwarded by hand.
        item.actionView?.setOnClickListener { onOptionsItemSelected(item) }
        val actionView = item.actionView

        if (actionView != null) {
            badgeView = actionView.findViewById(R.id.helpNotificationBadge)
            updateHelpNotificationBadge(helpNotifications)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for every item, including those passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.helpNotifications) {
            buttonClicked(REQUESTS)
        } else super.onOptionsItemSelected(item)
        return true
    }

    /**
     * A count of zero or below hides the badge; any positive count is shown as its decimal text.
     */
    private fun updateHelpNotificationBadge(count: Int) {
        if (count > 0) {
            badgeView!!.visibility = View.VISIBLE
            badgeView!!.text = count.toString()
            Log.d(TAG, "Notification view updated")
        } else {
            badgeView!!.visibility = View.GONE
            Log.d(TAG, "Notification view hidden")
        }
    }

    private fun buttonClicked(topic: Int) {

        val context = requireContext()

        // Built once per tap and passed only to the two help center branches.
        val viewArticleConfiguration = ViewArticleActivity.builder()
            .withContactUsButtonVisible(false)
            .config()

        when (topic) {
            REQUEST -> {
                // The numeric ids are custom field ids that tag the new request with account and
                // device details.
                val cfIdentifier = CustomField(360048036553, App.prefs.userId.toString())
                val cfPremium = CustomField(360048135434, App.prefs.premium.toString())
                val cfVersion = CustomField(360048120033, "Whappz ${BuildConfig.VERSION_NAME}")
                val cfApiLevel = CustomField(360048136534, "Android ${Build.VERSION.SDK_INT}")
                // Joins manufacturer and model with a hyphen, for example "M" and "X1" become
                // "M-X1".
                val cfDevice = CustomField(360048136554, listOf(Build.MANUFACTURER, Build.MODEL).joinToString(separator = "-"))

                RequestActivity.builder()
                    .withCustomFields(listOf(cfIdentifier, cfPremium, cfVersion, cfApiLevel, cfDevice))
                    .withTags("Android")
                    .show(requireContext())
            }
            COMMUNITY -> {
                HelpCenterActivity.builder()
                    .withShowConversationsMenuButton(false)
                    .withContactUsButtonVisible(false)
                    .withArticlesForCategoryIds(1500000074262)
                    .show(context, viewArticleConfiguration)
            }
            TECHNICAL -> {
                HelpCenterActivity.builder()
                    .withShowConversationsMenuButton(false)
                    .withContactUsButtonVisible(false)
                    .withArticlesForCategoryIds(115000854888)
                    .show(context, viewArticleConfiguration)
            }
            REQUESTS -> {
                RequestListActivity.builder()
                    .withContactUsButtonVisible(false)
                    .show(context)
                // The server call is made only while the copied count is positive.
                if (helpNotifications > 0) clearSupportNotifications()
            }
            GUIDELINES -> {
                // Each web page branch passes the URL to the web view destination under the "url"
                // key.
                val data = Bundle()
                data.putString("url", "https://service.example/guidelines")
                findNavController().navigate(R.id.webviewFragment, data)
            }
            TERMS -> {
                val data = Bundle()
                data.putString("url","https://service.example/terms")
                findNavController().navigate(R.id.webviewFragment, data)
            }
            PRIVACY -> {
                val data = Bundle()
                data.putString("url","https://service.example/privacy")
                findNavController().navigate(R.id.webviewFragment, data)
            }
            LEGEND -> {
                context.showLegend()
            }
            NOTIFICATION -> {
                if (checkNotificationPermission()) {
                    sendTestNotification()
                } else {
                    showSettingsAlert(R.string.help_permission_denied, R.string.help_notification_title)
                }
            }
            LOCATION -> {
                if (checkLocationPermission()) {
                    getLocation()
                } else {
                    showSettingsAlert(R.string.help_permission_denied, R.string.help_location_title)
                }
            }
            VERSION -> {
                val versionInfo = getString(R.string.help_version_message, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
                context.showTextAlert(versionInfo, R.string.help_version_title)
            }
        }
    }

    private fun clearSupportNotifications() {
        // Only status 200 counts as success; other codes are logged through apiError.
        WhappzApi.create().clearSupportNotifications().enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.code() == 200) {
                    Log.i(TAG, "support notifications cleared")
                    // Zeroes the ticket count on the current session value and hands it to
                    // updateSession; nothing is done if the session has no value yet.
                    sessionViewModel.getSession().value?.let {
                        it.supportTicketUpdates = 0
                        sessionViewModel.updateSession(it)
                    }
                } else {
                    Log.e(TAG, response.errorBody().apiError())
                }
            }
            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e(TAG, t.toString())
            }
        })
    }

    private fun checkNotificationPermission(): Boolean {
        // Reflects whether the user has turned off notifications for the app, not a runtime
        // permission grant.
        return NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    private fun sendTestNotification() {
        val call = service.test()
        context.toaster(R.string.help_notification_test)
        // The progress indicator stays up until the observer sees the notification or the timer's
        // final step hides it.
        binding.helpProgress.showProgress(true)
        // The timer is started before the request is queued and keeps running even if the request
        // fails.
        timer.start()
        call.enqueue(object : Callback<Void> {
            override fun onResponse(
                call: Call<Void>,
                response: Response<Void>
            ) {
                // An HTTP error shows an error message, but the wait continues until the timer
                // ends.
                if (!response.isSuccessful) context.showError(response.errorBody().apiError(TAG))
            }

            override fun onFailure(
                call: Call<Void>,
                t: Throwable
            ) {
                context.showFailure(TAG, t)
            }
        })
    }

    private fun refreshNotificationToken() {
        binding.helpProgress.showProgress(true)
        // Set before the token arrives, so the next timeout ends in the failure alert whether or
        // not this refresh succeeds.
        notificationTokenRefreshed = true
        // The installation delete is started but not awaited before the token is requested.
        FirebaseInstallations.getInstance().delete()

        Log.i(TAG,"Firebase instance deleted")

        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            // The view may be gone by the time the token arrives.
            if (_binding == null) return@OnCompleteListener
            if (!task.isSuccessful) {
                Log.w(TAG, "getInstanceId failed", task.exception)
                binding.helpProgress.showProgress(false)
                context.showAlert(R.string.help_notification_failure, R.string.help_notification_title)
                return@OnCompleteListener
            }
            val token = task.result
            Log.i(TAG, "FCM token set to: $token")
            // A null token is stored as an empty string.
            App.prefs.fcmToken = token ?: ""
            // Sends the test again, which restarts the 10-second timer.
            sendTestNotification()
        })
    }

    private fun checkLocationPermission(): Boolean {
        // Only fine location is checked; a coarse-only grant counts as denied here.
        return if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Location use denied")
            false
        } else {
            Log.i(TAG, "Location use authorized")
            true
        }
    }

    private fun getLocation() {
        activity?.let {
            // The client is created anew on each call and assigned to the lateinit field.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(it)
            // The last known location can be null, for example when the device has no recent fix,
            // which the else branch reports.
            val locationResult : Task<Location> = fusedLocationClient.lastLocation
            locationResult.addOnSuccessListener { location : Location? ->
                if (location != null) {
                    // The raw coordinates go only to the log; the alert shows the address string.
                    val address = reverseGeocode(location.latitude, location.longitude)
                    val locationInfo = getString(R.string.help_location_success, address)
                    context.showTextAlert(locationInfo, R.string.help_location_title)
                    Log.i(TAG, "GPS location obtained " +
                            "${location.latitude}, ${location.longitude}")
                } else {
                    showSettingsAlert(R.string.help_location_failure, R.string.help_location_title)
                    Log.w(TAG, "location is null")
                }
            }
        }
    }

    /**
     * When title is null the dialog falls back to R.string.info.
     */
    private fun showSettingsAlert(message: Int, title: Int? = null) {
        val ctx = context
        if (ctx != null) {
            val builder = AlertDialog.Builder(ctx)
            if (title != null)
                builder.setTitle(ctx.getString(title))
            else builder.setTitle(R.string.info)
            builder.setIcon(android.R.drawable.ic_dialog_alert)
            builder.setMessage(message)
            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.cancel()
            }
            // Opens the system app details screen for the package so the user can change
            // notification or location settings.
            builder.setNeutralButton("Open Settings") { _, _ ->
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.pelvelia.whappz")
                    )
                )
            }
            builder.show()
        }
    }
}
