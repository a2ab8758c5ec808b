/*
 * The account screen lists setting rows and redraws them whenever the activity-scoped
 * AccountViewModel posts a user, so edits posted by sibling screens show up here without a reload.
 * A row click passes the row's field key to fieldClicked. That method either navigates, opens a
 * single-choice dialog that writes App.prefs, or calls send. send runs a server call, and on HTTP
 * 200 it shows a confirmation and refreshes the shared SessionViewModel.
 */
package com.pelvelia.whappz.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.format.Formatter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentAccountBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.showAlert
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.toaster
import com.pelvelia.whappz.models.User
import com.pelvelia.whappz.ui.SessionViewModel
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * The account settings: one AccountViewHolder row per entry of R.array.account_fields, showing the
 * values of AccountViewModel's user. Pull to reload the user.
 */
class AccountFragment : Fragment() {
    /**
     * The view binding is nullable so it can be dropped in onDestroy; the non-null getter below
     * throws if it is used outside onCreateView to onDestroy, so the server callbacks in send use
     * context instead.
     */
    private var _binding: FragmentAccountBinding? = null
    private val binding get() = _binding!!

    private lateinit var accountViewModel: AccountViewModel
    val TAG = "Account(F)"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)

        // The adapter holds the raw entries of account_fields, and the click lambda gets the same
        // string back, which fieldClicked matches against keys such as "email" or "purge".
        val adapter = AccountAdapter(resources.getStringArray(R.array.account_fields).toList()) { fieldClicked(it) }
        binding.accountsList.layoutManager = LinearLayoutManager(context)
        binding.accountsList.adapter = adapter

        // The model is taken from the activity, so it is the same instance EditAccountFragment and
        // NotificationsFragment use; its init has already started loading, and observe delivers
        // the cached user at once if it has arrived.
        accountViewModel = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        // Each posted user stops the pull spinner and redraws every row, since getItemCount jumps
        // from 0 to the full field count on the first user.
        accountViewModel.user.observe(viewLifecycleOwner) { user ->
            binding.accountRefresh.isRefreshing = false
            adapter.user = user
            adapter.notifyDataSetChanged()
        }
        // A successful reload posts to user, and the observer above then clears the spinner.
        binding.accountRefresh.setOnRefreshListener { accountViewModel.getUser() }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun fieldClicked(field: String) {
        // Keys with no branch do nothing. "email" and "password" open the same edit screen.
        // "purge" is sent at once, while "relock" first asks for confirmation.
        when (field) {
            "email", "password" -> findNavController().navigate(R.id.action_accountFragment_to_editAccountFragment)
            "phone" -> findNavController().navigate(R.id.action_accountFragment_to_editPhoneFragment)
            "plan" -> findNavController().navigate(R.id.action_accountFragment_to_premiumFragment)
            "delete" -> findNavController().navigate(R.id.action_accountFragment_to_deletionFragment)
            "blocked" -> findNavController().navigate(R.id.blocksFragment)
            "notifications" -> findNavController().navigate(R.id.notificationsFragment)
            "language" -> chooseLanguage()
            "cache" -> chooseCacheSize()
            "purge" -> send(WhappzApi.create().purge(), R.string.account_notifications_cleared)
            "relock" -> AlertDialog.Builder(requireContext())
                .setMessage(R.string.relock_confirmation)
                .setPositiveButton(R.string.yes) { _, _ -> send(WhappzApi.create().relock(), R.string.account_photos_locked) }
                .setNegativeButton(R.string.no, null)
                .show()
        }
    }

    // The locale is stored and applied through the locale helper, which recreates the activity.
    private fun chooseLanguage() {
        // The languages array holds locale codes parallel to language_names, so the dialog index
        // maps to a code; a stored locale missing from it gives index -1, and no item is checked.
        val languages = resources.getStringArray(R.array.languages)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.account_field_names_language)
            .setSingleChoiceItems(R.array.language_names, languages.indexOf(App.prefs.locale)) { dialog, which ->
                dialog.dismiss()
                // With the safe cast, a host that is not a LocaleAwareCompatActivity only gets the
                // pref saved.
                App.prefs.locale = languages[which]
                (activity as? LocaleAwareCompatActivity)?.updateLocale(Locale(languages[which]))
            }
            .show()
    }

    // NavigationActivity's Picasso reads the size when it is built.
    private fun chooseCacheSize() {
        // The sizes are in bytes, from 30,000,000 (about 30 MB) up to 250,000,000. A stored size
        // outside this list gives index -1, so nothing is checked, though the title still shows
        // the current size.
        val sizes = longArrayOf(30000000, 60000000, 120000000, 250000000)
        val names = sizes.map { Formatter.formatShortFileSize(context, it) }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.caches_size_message, Formatter.formatShortFileSize(context, App.prefs.cacheSize)))
            .setSingleChoiceItems(names, sizes.indexOf(App.prefs.cacheSize)) { dialog, which ->
                dialog.dismiss()
                App.prefs.cacheSize = sizes[which]
                context.toaster(R.string.account_cache_changed)
            }
            .show()
    }

    /**
     * done is the string resource shown on success; only code 200 counts as success, and any other
     * code shows the message parsed from the error body.
     */
    private fun send(call: Call<Void>, done: Int) {
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.code() == 200) {
                    context.showAlert(done)
                    // The drawer's badges follow the server's cleared counts.
                    activity?.let { ViewModelProvider(it).get(SessionViewModel::class.java).refresh() }
                } else context.showError(response.errorBody().apiError(TAG))
            }

            // This runs on network errors or when the call could not be made or parsed.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                context.showFailure(TAG, t)
            }
        })
    }

    /**
     * fields are the keys from account_fields; clickListener is handed to every holder it binds.
     */
    class AccountAdapter(val fields: List<String>, val clickListener: (String) -> Unit) :
        RecyclerView.Adapter<AccountViewHolder>() {
        /**
         * The fragment's observer sets this before calling notifyDataSetChanged.
         */
        var user: User? = null

        // No rows until the user has loaded: the rows show its values.
        override fun getItemCount() = if (user == null) 0 else fields.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AccountViewHolder.create(parent)

        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            // The !! holds because getItemCount is 0 while user is null, so no row is bound then.
            holder.bind(fields[position], user!!, clickListener)
        }
    }
}
