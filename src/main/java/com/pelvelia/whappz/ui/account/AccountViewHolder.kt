/*
 * Builds one settings row for an account screen from a field key. bind reads the value from device
 * preferences for four keys and from the User object for all others. It then picks a layout: a
 * label with a value, a full-width label, or a toggle switch with an optional info button. Switch
 * changes either write a device preference directly or go through updateUser, which sends a nested
 * JSON body to the API. Only a 200 reply copies the new value into the User object and, for two
 * keys, into preferences.
 */
package com.pelvelia.whappz.ui.account

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.common.base.CaseFormat
import com.google.gson.JsonObject
import com.pelvelia.whappz.App
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.CellSettingsBinding
import com.pelvelia.whappz.models.User
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Rows are recycled, so bind must reset every view that an earlier field may have changed.
 */
class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = CellSettingsBinding.bind(view)
    val TAG = "Account(VH)"

    /**
     * field must be listed in R.array.account_fields. Otherwise indexOf returns -1, and reading
     * fieldNames at that index throws. The two arrays are matched by position.
     */
    fun bind(field: String, user: User, clickListener: (String) -> Unit) {
        // The value's type depends on the branch below: a Date or Number for "dob", a Boolean for
        // the switch keys, and any object for the others.
        val value = when (field) {
            "biometricAuth" -> App.prefs.biometricAuth
            "sound" -> App.prefs.sound
            "vibrate" -> App.prefs.vibrate
            "incognitoMode" -> App.prefs.incognitoMode
            else -> user.readProperty<Any>(user, field)
        }

        val accountFields = itemView.resources.getStringArray(R.array.account_fields)
        val fieldNames = itemView.resources.getStringArray(R.array.account_field_names)
        binding.settingsField.text = fieldNames[accountFields.indexOf(field)]
        // All three optional views are hidden first, so each branch only turns on what it needs.
        binding.settingsFull.visibility = GONE
        binding.settingsSwitch.visibility = GONE
        binding.settingsInfo.visibility = GONE

        when (field) {
            "dob" -> {
                binding.settingsField.setText(R.string.account_dob)
                // SimpleDateFormat.format throws unless value is a Date or a Number.
                binding.settingsValue.text = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(value)
                binding.settingsSwitch.visibility = GONE
            }
            "plan", "email" -> {
                binding.settingsValue.text = value.toString()
                binding.settingsSwitch.visibility = GONE
            }
            "phone" -> {
                // A null phone shows the R.string.account_phone text in place of a number.
                if (value != null)
                    binding.settingsValue.text = value.toString()
                else
                    binding.settingsValue.setText(R.string.account_phone)
                binding.settingsSwitch.visibility = GONE
            }
            "password" -> {
                binding.settingsValue.text = "\u2022\u2022\u2022\u2022\u2022\u2022"
                binding.settingsSwitch.visibility = GONE
            }
            "hideCity", "metric", "biometricAuth", "sound", "vibrate", "hideViews", "incognitoMode" -> {
                binding.settingsField.text = ""
                binding.settingsValue.text = ""
                binding.settingsFull.visibility = VISIBLE
                binding.settingsFull.text = fieldNames[accountFields.indexOf(field)]

                // The recycled row's listener is cleared before the state is set, so showing the
                // value sends nothing. value must be a non-null Boolean, or the cast throws.
                binding.settingsSwitch.setOnCheckedChangeListener(null)
                binding.settingsSwitch.isChecked = value as Boolean
                binding.settingsSwitch.visibility = VISIBLE
                // The tag carries the field key to the listener, which reads buttonView.tag and
                // not the captured field.
                binding.settingsSwitch.tag = field
                // The listener is attached only after isChecked is set, so the call above does not
                // trigger an update.
                setupSwitch(binding.settingsSwitch, user)

                when (field) {
                    "hideCity", "biometricAuth", "hideViews", "incognitoMode" -> {
                        binding.settingsInfo.visibility = VISIBLE
                        setupInfo(binding.settingsInfo, field, fieldNames[accountFields.indexOf(field)])
                    }
                }

                // For a user without premium, the incognito switch is hidden, but its label and
                // info button still show.
                if (field == "incognitoMode" && !App.prefs.premium)
                    binding.settingsSwitch.visibility = GONE
            }
            else -> {
                binding.settingsField.text = ""
                binding.settingsValue.text = ""
                binding.settingsSwitch.visibility = GONE
                binding.settingsFull.visibility = VISIBLE
                binding.settingsFull.text = fieldNames[accountFields.indexOf(field)]
            }
        }

        // A click on the whole row reports the field key, so the caller decides what to open.
        binding.root.setOnClickListener { clickListener(field) }
    }

    private fun setupSwitch(switch: SwitchCompat, user: User) {
        // Three keys are saved only on the device. The rest, including "sound", "metric",
        // "hideCity" and "hideViews", go to the server.
        switch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            when (buttonView.tag) {
                "vibrate" -> App.prefs.vibrate = isChecked
                "biometricAuth" -> App.prefs.biometricAuth = isChecked
                "incognitoMode" -> App.prefs.incognitoMode = isChecked
                else -> updateUser(buttonView.tag.toString(), isChecked, user)
            }
        }
    }

    private fun setupInfo(info: View, field: String, title: String) {
        info.setOnClickListener {
            val builder = AlertDialog.Builder(info.context)
            builder.setTitle(title)
            builder.setIcon(android.R.drawable.ic_menu_view)

            // Each message key matches one of the keys that bind gives an info button; any other
            // key gets R.string.blank.
            val message = when (field) {
                "hideCity" -> R.string.account_hide_city
                "biometricAuth" -> R.string.account_biometric_auth
                "hideViews" -> R.string.account_hide_views
                "incognitoMode" -> R.string.account_incognito_mode
                else -> R.string.blank
            }
            builder.setMessage(message)
            builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.cancel() }
            builder.show()
        }
    }

    /**
     * For example, field "hideCity" with value true sends
     * {"user":{"setting_attributes":{"hide_city":true,"id":settingId}}}. The camel-case key is
     * converted to snake case first.
     */
    private fun updateUser(field: String, value: Boolean, user: User) {
        val setting = JsonObject()
        setting.addProperty(CaseFormat.LOWER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, field), value)
        setting.addProperty("id", user.settingId)

        val userAttrs = JsonObject()
        userAttrs.add("setting_attributes", setting)

        val body = JsonObject()
        body.add("user", userAttrs)

        val service = WhappzApi.create()
        val call = service.updateUser(App.prefs.userId, body)
        // The request runs off the main thread. The callback updates user only after the server
        // accepts the change.
        call.enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                when (response.code()) {
                    200 -> {
                        // Local state changes only on a 200 reply. On other codes or on failure,
                        // the error is only logged.
                        user.setValue(user, field, value)
                        Log.d(TAG, "$field: ${user.readProperty(user, field) as Boolean?}")

                        if (field == "metric")
                            App.prefs.metric = value

                        if (field == "sound")
                            App.prefs.sound = value
                    }
                    else -> Log.w(TAG, response.errorBody()?.string() ?: "")
                }
            }

            override fun onFailure(call: Call<Void?>, t: Throwable) {
                Log.w(TAG, t)
            }
        })
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row view itself.
         */
        fun create(parent: ViewGroup): AccountViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_settings, parent, false)
            return AccountViewHolder(view)
        }
    }
}
