/*
 * The activity-scoped AccountViewModel user is observed, and one row is shown per notification
 * field once that user has loaded. Each holder reads four parallel string arrays by position: the
 * User property name, the server setting key, the label and the tip. A switch change sends the
 * single setting to the server. On code 200 it writes the value into the shared User object in
 * memory, so other screens holding that user see it without a reload.
 */
package com.pelvelia.whappz.ui.account

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.CellNotificationBinding
import com.pelvelia.whappz.databinding.FragmentNotificationsBinding
import com.pelvelia.whappz.models.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The notification settings: one row per entry of R.array.notification_fields, with the app switch
 * and, where the User has the e-mail twin (the property name plus "2"), the e-mail switch. Each
 * change is saved as AccountViewHolder saves the other settings.
 */
class NotificationsFragment : Fragment() {
    private var _binding: FragmentNotificationsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)

        // Only the array's length is used here; holders read the arrays again on each bind.
        val adapter = NotificationAdapter(resources.getStringArray(R.array.notification_fields).size)
        binding.notificationList.layoutManager = LinearLayoutManager(context)
        binding.notificationList.adapter = adapter

        ViewModelProvider(requireActivity()).get(AccountViewModel::class.java).user.observe(viewLifecycleOwner) { user ->
            adapter.user = user
            adapter.notifyDataSetChanged()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    class NotificationAdapter(val count: Int) : RecyclerView.Adapter<NotificationViewHolder>() {
        var user: User? = null

        /**
         * There are no rows until the first user arrives.
         */
        override fun getItemCount() = if (user == null) 0 else count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            NotificationViewHolder(CellNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
            // The !! holds because the count is 0 while user is null.
            holder.bind(position, user!!)
        }
    }

    class NotificationViewHolder(val binding: CellNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
        val TAG = "Notifications(VH)"

        fun bind(position: Int, user: User) {
            val res = itemView.resources
            // The four arrays are indexed by the same position, so they must have the same length
            // and order.
            val field = res.getStringArray(R.array.notification_fields)[position]
            val key = res.getStringArray(R.array.notification_field_ids)[position]
            binding.notificationName.text = res.getStringArray(R.array.notification_field_names)[position]
            binding.notificationTip.text = res.getStringArray(R.array.notification_field_tips)[position]

            setup(binding.notificationSwitch, field, key, user)
            // A null read hides the e-mail switch; for field "x" the property read is "x2".
            val email = user.readProperty<Boolean>(user, field + "2")
            binding.notificationEmail.visibility = if (email == null) GONE else VISIBLE
            // The e-mail key is the app key with "_app_" swapped in, e.g. "a_app_b" becomes
            // "a_email_b".
            if (email != null) setup(binding.notificationSwitch2, field + "2", key.replace("_app_", "_email_"), user)
        }

        // The listener is cleared before the state is set, so a recycled row does not save it.
        private fun setup(switch: SwitchCompat, field: String, key: String, user: User) {
            switch.setOnCheckedChangeListener(null)
            // Comparing with == true makes a null read show as unchecked.
            switch.isChecked = user.readProperty<Boolean>(user, field) == true
            // The listener captures this bind's field, key and user, so a recycled row saves the
            // setting of the user it now shows.
            switch.setOnCheckedChangeListener { _, isChecked -> updateUser(field, key, isChecked, user) }
        }

        private fun updateUser(field: String, key: String, value: Boolean, user: User) {
            // The body is {"user":{"setting_attributes":{key: value, "id": settingId}}}, naming
            // the setting record together with the one changed key.
            val setting = JsonObject()
            setting.addProperty(key, value)
            setting.addProperty("id", user.settingId)
            val userAttrs = JsonObject()
            userAttrs.add("setting_attributes", setting)
            val body = JsonObject()
            body.add("user", userAttrs)

            WhappzApi.create().updateUser(App.prefs.userId, body).enqueue(object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                    when (response.code()) {
                        // Only code 200 updates the in-memory User; otherwise the switch stays
                        // toggled while the User keeps its old value, which the next bind of the
                        // row shows again.
                        200 -> user.setValue(user, field, value)
                        else -> Log.w(TAG, response.errorBody()?.string() ?: "")
                    }
                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {
                    // Network errors are only logged.
                    Log.w(TAG, t)
                }
            })
        }
    }
}
