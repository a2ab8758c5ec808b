/*
 * Offers two ways to end an account, delete and deactivate, each behind a confirmation dialog.
 * Delete first shows a shuffled list of reasons and sends the chosen text with the request.
 * Deactivate sends its request right away. When either request gets a 200 reply and the fragment
 * is still added, a message dialog appears whose OK button logs the user out. Logging out clears
 * the stored user, tears down the database instance, opens LoginActivity and finishes the current
 * activity.
 */
package com.pelvelia.whappz.ui.account

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentDeletionBinding
import com.pelvelia.whappz.db.WhappzDatabase
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.logForUser
import com.pelvelia.whappz.extensions.logEvent
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.ui.login.LoginActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeletionFragment : Fragment() {
    private var _binding: FragmentDeletionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    val TAG = "Deletion(F)"
    /**
     * These two action codes tell showAlert which flow to run when the user confirms.
     */
    val DELETE = 1
    private val DEACTIVATE = 2
    /**
     * Created on first use and shared by both requests.
     */
    private val service by lazy { WhappzApi.create() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeletionBinding.inflate(inflater, container, false)
        val view = binding.root

        binding.deleteBtn.setOnClickListener {
            showAlert(
                getString(R.string.account_delete),
                resources.getString(R.string.delete_account),
                DELETE
            )
        }

        binding.deactivateBtn.setOnClickListener {
            showAlert(
                getString(R.string.account_deactivate),
                resources.getString(R.string.deactivate_account),
                DEACTIVATE
            )
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showAlert(title: String, message: String, action: Int) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            when (action) {
                // Delete does not call the API directly; a reason must be picked first.
                DELETE -> exitSurvey()
                DEACTIVATE -> deactivateAccount()
            }
        }
        // Cancel only dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel) { _, _ -> }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun exitSurvey() {
        val builder = AlertDialog.Builder(requireContext())
        val items: Array<String> = resources.getStringArray(R.array.account_deletion_reasons)
        // The reasons are reordered on every dialog. The tapped index refers to this shuffled
        // array, so items[which] is the text the user saw.
        items.shuffle()

        // Picking a reason both closes the list and starts the delete request.
        builder.setTitle(R.string.account_deletion)
            .setItems(items) { _, which ->
                deleteAccount(items[which])
            }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun deleteAccount(reason: String) {
        // The reason is sent as the list text, not an index, so shuffling has no effect on what
        // the server receives.
        val call = service.deleteAccount(reason = reason)
        call.enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                when(response.code()) {
                    200 -> {
                        Log.w(TAG, "User ${App.prefs.userId} deleted")
                        // The reply can arrive after the fragment has left its activity. Without
                        // the isAdded check, getString and requireContext would throw.
                        if (isAdded) showMessage(getString(R.string.account_delete), getString(R.string.account_deleted))
                    }
                    else -> showError(context, apiError(response.errorBody()))
                }
            }

            // Called for network or conversion failures, where no HTTP code exists.
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                showFailure(context, TAG, t)
            }
        })
    }

    /**
     * This follows the same reply handling as deleteAccount but sends no reason.
     */
    private fun deactivateAccount() {
        val call = service.deactivateAccount()
        call.enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                when(response.code()) {
                    200 -> {
                        Log.w(TAG, "User ${App.prefs.userId} deactivated")
                        if (isAdded) showMessage(getString(R.string.account_deactivate), getString(R.string.account_deactivated))
                    }
                    else -> showError(context, apiError(response.errorBody()))
                }
            }

            override fun onFailure(call: Call<Void?>, t: Throwable) {
                showFailure(context, TAG, t)
            }
        })
    }

    private fun showMessage(title: String, message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        // Logout happens only when OK is pressed in this dialog.
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            logout()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * The logout events are recorded before invalidateUser clears the stored user.
     */
    private fun logout() {
        logEvent(activity, "logout", null)
        logForUser(activity, "logout")
        App.prefs.invalidateUser()
        // The local database instance is dropped so the next login does not reuse this user's
        // data.
        WhappzDatabase.destroyInstance(requireContext())
        startActivity(Intent(requireContext(), LoginActivity::class.java))
        // Finishing the activity removes it from the back stack, so Back from the login screen
        // does not return here. A null activity skips this step.
        activity?.finish()
    }
}
