/*
 * Drives a sign-in screen: the sign-in button and the password field's editor action check the
 * email and password locally, then pass them to a UserLogin service whose Retrofit callbacks
 * branch on the HTTP status code. A 200 login stores the token and user settings in App.prefs,
 * then navigates on, possibly after a reactivation dialog; a 422 resends the confirmation email. A
 * forgot-password request, once accepted, opens an ActionCable subscription that writes pushed
 * messages into the status text. Each request path checks one requestInProgress flag kept by
 * showProgress, and each Retrofit callback checks _binding because replies can arrive after the
 * view is gone.
 */
package com.pelvelia.whappz.ui.login

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.UserLogin
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentSigninBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.logForUser
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.setUserProperty
import com.pelvelia.whappz.extensions.showAlert
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.models.ProvisionalUser
import com.pelvelia.whappz.models.User
import com.vinted.actioncable.client.kotlin.ActionCable
import com.vinted.actioncable.client.kotlin.Channel
import com.vinted.actioncable.client.kotlin.Consumer
import java.net.URI
import kotlin.collections.mapOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SigninFragment : Fragment() {

    val TAG = "Signin(F)"
    private var _binding:FragmentSigninBinding? = null
    /**
     * The getter throws through !! when _binding is null, so code that can run after onDestroy
     * tests _binding first.
     */
    private val binding get() = _binding!!

    val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Written only by showProgress; while it is true, attemptLogin, forgotPassword, resendEmail
     * and reactivateAccount return without sending, so a double tap cannot start two requests.
     */
    private var requestInProgress = false

    /**
     * Lazy, so the cast to LoginActivity and the remote-config read happen on first use, when the
     * fragment is attached; hosted by any other activity the cast throws.
     */
    private val loginService:UserLogin by lazy {
        UserLogin((activity as LoginActivity).remoteConfig.getString("whappz_basic_auth_password"))
    }
    private val service:WhappzApi by lazy {
        WhappzApi.create()
    }
    /**
     * Address of the last login actually sent, kept so the 422 branch can resend confirmation to
     * it; forgotPassword does not set it.
     */
    private var email = ""
    
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSigninBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.signinButton.setOnClickListener{
            attemptLogin()
        }

        binding.signinForgotPassword.setOnClickListener{
            forgotPassword()
        }

        // Returning true consumes every editor action, so any keyboard action on the password
        // field submits the form.
        binding.signinPassword.setOnEditorActionListener { _, _, _ ->
            attemptLogin()
            true
        }

        return root
    }
    /**
     * One instance serves every login call, so it reads the fragment's state as it is when the
     * response arrives, not when the request was made.
     */
    private val loginCallback = object: Callback<User> {
        override fun onResponse(call: Call<User>, response: Response<User>) {
            // Make sure of fragment destroyed while API call was running
            if(_binding!=null)
                showProgress(binding.loginProgress,false)
            // Mapping: 422 unconfirmed email, 403 locked account shown with the server's error
            // text, 401 wrong credentials, 200 success, any other code a generic alert.
            when(response.code()) {
                422 -> {
                    Log.w(TAG, "Unconfirmed email - resending confirmation to $email")
                    logForUser(activity,"signin: 422 unconfirmed email")
                    // showProgress(false) above has already cleared requestInProgress, so
                    // resendEmail's guard lets this request through.
                    resendEmail(email)
                }
                403 -> {
                    Log.w(TAG, "Locked/suspended account")
                    logForUser(activity,"signin: 403 locked/suspended account")
                    showError(context, apiError(response.errorBody()))
                }
                401 -> {
                    Log.w(TAG, "Invalid email/password")
                    logForUser(activity,"signin: 401 invalid email/password")
                    showAlert(context, R.string.signin_invalid_message,R.string.signin_invalid)
                }
                200 -> {
                    val userToken = response.headers().get("Authorization") ?: ""
                    // The token is the second space-separated word of the header; for "Bearer abc"
                    // authToken is "abc".
                    val authToken = userToken.split(" ")[1]
                    val user = response.body()!!
                    App.prefs.authToken = authToken
                    App.prefs.userId = user.userId
                    crashlytics.setUserId(user.userId.toString())
                    (activity as? LoginActivity)?.firebaseAnalytics?.setUserId(user.userId.toString())
                    logEvent(activity,"login",null)
                    logForUser(activity,"signin: user signed in")
                    App.prefs.email = user.email
                    App.prefs.metric = user.metric
                    App.prefs.sound = user.sound
                    App.prefs.premium = user.premium
                    if (!user.premium) {
                        // These can't be enabled for free users
                        App.prefs.offlineMode = false
                        App.prefs.incognitoMode = false
                    }
                    App.prefs.isVerified = user.isVerified
                    setUserProperty(activity,"is_verified",user.isVerified.toString())
                    App.prefs.gender = user.gender
                    App.prefs.locationAuth = user.mobileLocation
                    setUserProperty(activity,"is_verified",user.isVerified.toString())
                    // For a deactivated account the token and profile are already in prefs, but
                    // userLoggedIn stays unset until OK leads to reactivateAccount and a 200
                    // there; Cancel leaves the user on this screen.
                    if (user.deactivated) {
                        // With no context, the elvis return leaves onResponse without showing the
                        // dialog or logging in.
                        val builder = AlertDialog.Builder(context ?: return)
                        builder.setTitle(R.string.signin_reactivate_title)
                        builder.setMessage(R.string.signin_reactivate)
                        builder.setPositiveButton(android.R.string.ok) { _, _ ->
                            reactivateAccount(user)
                        }
                        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
                        }

                        val dialog = builder.create()
                        dialog.show()
                    } else
                        login(user)
                }
                else -> {
                    Log.e(TAG, "Problem logging into Whappz")
                    logForUser(activity,"signin: unknown error")
                    showAlert(context, R.string.signin_error_message,R.string.signin_error)
                }
            }
        }

        // Retrofit calls this instead of onResponse when no HTTP response was received; the form
        // comes back and showFailure reports the throwable.
        override fun onFailure(call: Call<User>, t: Throwable) {
            if(_binding!=null)
                showProgress(binding.loginProgress,false)

            showFailure(context,TAG,t)
        }
    }

    private val resetPasswordCallback = object: Callback<ProvisionalUser> {
        override fun onResponse(call: Call<ProvisionalUser>, response: Response<ProvisionalUser>) {
            // Make sure of fragment destroyed while API call was running
            if(_binding!=null)
                showProgress(binding.loginProgress,false)

            when(response.code()) {
                200 -> {
                    Log.i(TAG, "Reset password email sent")
                    logForUser(activity,"signin: reset password email sent")
                    updateStatus(getString(R.string.pendingconfirmation_request_received))
                    val userId = response.body()?.userId
                    // The isInitialized check stops repeated reset requests from opening a second
                    // consumer; a response without userId opens none.
                    if (userId!=null && !::consumer.isInitialized)
                        subscribeToCable(userId)
                }
                422 -> {
                    Log.w(TAG, "Problem resetting password")
                    showAlert(context, R.string.signin_reset_error_message,R.string.signin_reset_error)
                }
                else -> {
                    Log.e(TAG, "Problem resetting password")
                    showAlert(context, R.string.signin_error_message,R.string.signin_reset_error)
                }
            }
        }

        override fun onFailure(call: Call<ProvisionalUser>, t: Throwable) {
            if(_binding!=null)
                showProgress(binding.loginProgress,false)

            showFailure(context,TAG,t)
        }
    }

    /**
     * Only an exact 200 counts as success; every other code, including other 2xx codes, shows the
     * error alert.
     */
    private val resendConfirmationCallback = object: Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            // Make sure of fragment destroyed while API call was running
            if(_binding!=null)
                showProgress(binding.loginProgress,false)

            if (response.code()==200) {
                Log.i(TAG, "Confirmation email resent to $email")
                logForUser(activity,"signin: confirmation email resent")
                showAlert(context,R.string.pendingconfirmation_info,
                        R.string.signin_confirm)
            }
            else {
                Log.e(TAG, "Problem resending confirmation email")
                showAlert(context, R.string.signin_error_message,R.string.signin_reset_error)
            }
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            if(_binding!=null)
                showProgress(binding.loginProgress,false)

            showFailure(context,TAG,t)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The _binding null checks in the callbacks and in updateStatus depend on this being
        // cleared.
        _binding = null
    }

    override fun onDetach() {
        Log.i(TAG,"Detached")
        // Closes the cable connection only if subscribeToCable ran, so pushes stop once the
        // fragment leaves its activity.
        if (::consumer.isInitialized)
            consumer.disconnect()
        super.onDetach()
    }
    
    /**
     * Errors are shown inline on the fields and nothing is sent until both fields pass.
     */
    private fun attemptLogin() {
        hideKeyboard(this)
        // Reset errors.
        binding.signinEmail.error = null
        binding.signinPassword.error = null

        // Store values at the time of the login attempt.
        val email = binding.signinEmail.text.toString()
        val password = binding.signinPassword.text.toString()

        var cancel = false
        var focusView: View? = null

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
            binding.signinPassword.error = getString(R.string.error_invalid_password)
            focusView = binding.signinPassword
            cancel = true
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            binding.signinEmail.error = getString(R.string.error_field_required)
            focusView = binding.signinEmail
            cancel = true
        } else if (!isEmailValid(email)) {
            binding.signinEmail.error = getString(R.string.error_invalid_email)
            focusView = binding.signinEmail
            cancel = true
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView?.requestFocus()
        } else {
            // This guard comes after validation, so field errors still show while a request is
            // running.
            if(requestInProgress)
                return
            showProgress(binding.loginProgress,true)
            // Copied to the field only when the request is really sent, so the 422 branch resends
            // to the address that was used.
            this.email = email
            loginService.login(loginCallback, App.prefs.deviceId, App.prefs.fcmToken, email, password)
        }
    }

    /**
     * Checks only the email field; the password field is not read or cleared.
     */
    private fun forgotPassword() {
        // Reset errors.
        binding.signinEmail.error = null

        // Store value at the time of the reset attempt.
        val email = binding.signinEmail.text.toString()

        var cancel = false
        var focusView: View? = null


        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            binding.signinEmail.error = getString(R.string.error_field_required)
            focusView = binding.signinEmail
            cancel = true
        } else if (!isEmailValid(email)) {
            binding.signinEmail.error = getString(R.string.error_invalid_email)
            focusView = binding.signinEmail
            cancel = true
        }

        if (cancel) {
            // There was an error; don't send the request and focus the
            // form field with an error.
            focusView?.requestFocus()
        } else {
            if(requestInProgress)
                return
            showProgress(binding.loginProgress,true)
            loginService.resetPassword(resetPasswordCallback, email)
        }
    }

    /**
     * Also called from loginCallback, which can run after the view is destroyed; in that case the
     * spinner is skipped but the request is still sent.
     */
    private fun resendEmail(email:String) {
        if(requestInProgress)
            return
        if(_binding!=null)
            showProgress(binding.loginProgress,true)
        loginService.resendConfirmation(resendConfirmationCallback, email)
    }

    private fun isEmailValid(email:String): Boolean {
        // \A and \z anchor the whole string, so it needs exactly one @ with at least one
        // non-space, non-@ character on each side: "a@b" passes, "a@b@c" and "a @b" fail.
        return """\A[^@\s]+@[^@\s]+\z""".toRegex().containsMatchIn(email)
    }

    private fun isPasswordValid(password:String): Boolean {
        Log.d(TAG,"${password.length}")
        // Length is the only rule: "abcdef" passes, "abcde" fails.
        return password.length >= 6
    }

    /**
     * Also called from the cable subscription's onReceived, so the view change is posted to the UI
     * thread and _binding is checked both before and after posting.
     */
    private fun updateStatus(message:String) {
        if(_binding==null)
            return
        activity?.runOnUiThread {
            // The view may be gone by the time the posted block runs.
            if(_binding==null)
                return@runOnUiThread
            binding.signinStatus.text = message
            binding.signinStatus.setTextColor(App.color.whappzGreen)
            binding.signinStatus.visibility = View.VISIBLE
        }
    }
    
    /**
     * Token and profile fields were already stored by loginCallback; this only marks the session
     * as logged in and moves the login navigation graph to the permission screen.
     */
    private fun login(user:User) {
        Log.i(TAG,"Successfully logged into Whappz")
        Log.i(TAG,"User ID: {${user.userId}}")
        App.prefs.userLoggedIn = true
        activity?.findNavController(R.id.login_nav_host)?.navigate(R.id.requestPermissionFragment)
    }

    private fun reactivateAccount(user:User) {
        if(requestInProgress)
            return
        showProgress(binding.loginProgress,true)
        // On 200 the user object held since sign-in is logged in as-is; any other code shows the
        // server's error text.
        service.deactivateAccount(user.userId).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Make sure of fragment destroyed while API call was running
                if(_binding!=null)
                    showProgress(binding.loginProgress,false)
                if (response.code()==200) {
                    Log.i(TAG, "User ${App.prefs.userId} re-activated")
                    login(user)
                    return
                }
                showError(context,apiError(response.errorBody()))
            }
            override fun onFailure(call: Call<Void>, t: Throwable) {
                if(_binding!=null)
                    showProgress(binding.loginProgress,false)
                showFailure(context,TAG,t)
            }
        })
    }


    /**
     * Called with true before each request and false in each callback, so the login form hides
     * exactly while the extension's spinner shows and requestInProgress tracks the same state.
     */
    fun showProgress(view: View, show:Boolean) {
        requestInProgress = show
        if(_binding!=null)
            binding.loginForm.visibility = if (show) View.GONE else View.VISIBLE
        com.pelvelia.whappz.extensions.showProgress(view,show)
    }

    /**
     * Assigned only in subscribeToCable; other code checks ::consumer.isInitialized before use.
     */
    lateinit var consumer : Consumer
    private fun subscribeToCable(userId:Int):Consumer {

        val cableUri = URI(App.prefs.cableUrl())

        val options = Consumer.Options()
        // The connection authenticates with the remote-config password after "whappz:" and names
        // the user through X-USER-ID.
        options.connection.headers = mapOf(
                "Authorization" to "whappz:"+(activity as LoginActivity).remoteConfig.getString("whappz_basic_auth_password"),
                "X-USER-ID" to "$userId"
        )
        // Reconnection stays on, so the library reconnects after drops until onDetach calls
        // disconnect.
        options.connection.reconnection = true
        consumer = ActionCable.createConsumer(cableUri, options)

        val channel = Channel("DeliveriesChannel")
        val subscription = consumer.subscriptions.create(channel)

        // Runs on every connect, including reconnects, so followJSON with this user id is sent
        // again each time.
        subscription.onConnected  = {
            Log.i(TAG,"Connected to deliveries channel")
            subscription.perform("followJSON", mapOf("user_id" to userId))
        }

        subscription.onRejected = {
            Log.e(TAG,"Connection rejected")
        }

        // The payload is cast to String and passed through Html.fromHtml, so "&amp;" shows as "&"
        // and tags are stripped before updateStatus displays it.
        subscription.onReceived = { data: Any? ->
            Log.i(TAG,"Data received from deliveries channel")
            Log.d(TAG,data.toString())
            updateStatus(Html.fromHtml(data as String, 0).toString())
        }

        subscription.onDisconnected = {
            Log.i(TAG,"Disconnected from deliveries channel")
        }

        subscription.onFailed = { error: Throwable ->
            Log.e(TAG,"ActionCable Error: $error")
        }

        // All handlers are attached before connecting, so the first onConnected is not missed.
        consumer.connect()

        // The result is also stored in consumer above; resetPasswordCallback ignores the return
        // value.
        return consumer

    }
}
