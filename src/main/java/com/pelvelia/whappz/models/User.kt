/*
 * Holds one account's profile flags, display settings and notification switches as a Gson-mapped,
 * Serializable record, and lets callers read or write any property by its Kotlin name through
 * reflection. The helpers act on the instance passed in, not on the receiver, so any User can
 * serve as the caller.
 */
package com.pelvelia.whappz.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import kotlin.reflect.KMutableProperty
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.memberProperties

/**
 * Kotlin names differ from the JSON keys, and the reflective helpers take the Kotlin name, such as
 * "hideCity" rather than "hide_city". Unsuffixed notification flags map to the *_app_notification
 * keys, and the names ending in 2 map to *_email_notification. The masked password default applies
 * only when Kotlin code omits that argument.
 */
data class User(@SerializedName("id") val userId: Int,
                @SerializedName("email") var email: String,
                @SerializedName("plan") var plan: String,
                @SerializedName("premium") val premium: Boolean,
                @SerializedName("referral") val referral: String,
                @SerializedName("phone") var phone: String?,
                @SerializedName("password") val password: String = "\u2022\u2022\u2022\u2022\u2022\u2022",
                @SerializedName("dob") var dob: Date,
                @SerializedName("setting_id") val settingId: Int,
                @SerializedName("metric") var metric: Boolean,
                @SerializedName("sound") var sound: Boolean,
                @SerializedName("hide_city") var hideCity: Boolean,
                @SerializedName("hide_views") var hideViews: Boolean,
                @SerializedName("is_confirmed") val isConfirmed: Boolean,
                @SerializedName("has_profile") val hasProfile: Boolean,
                @SerializedName("is_verified") var isVerified: Boolean,
                @SerializedName("locked_photos") val hasPrivateAlbums: Boolean,
                @SerializedName("deactivated") val deactivated: Boolean,
                @SerializedName("gender") val gender: Int,
                @SerializedName("mobile_location") val mobileLocation: Boolean,
                @SerializedName("notification_photo") var includePhoto: Boolean,
                @SerializedName("notification_preview") var includePreview: Boolean,
                @SerializedName("message_app_notification") var messages: Boolean,
                @SerializedName("whapp_app_notification") var whappz: Boolean,
                @SerializedName("view_app_notification") var profileViews: Boolean,
                @SerializedName("event_app_notification") var eventUpdates: Boolean,
                @SerializedName("user_app_notification") var newUsers: Boolean,
                @SerializedName("photo_app_notification") var newPhotos: Boolean,
                @SerializedName("weekly_app_notification") var reminders: Boolean,
                @SerializedName("quarterly_app_notification") var profileTips: Boolean,
                @SerializedName("message_email_notification") var messages2: Boolean,
                @SerializedName("whapp_email_notification") var whappz2: Boolean,
                @SerializedName("view_email_notification") var  profileViews2: Boolean,
                @SerializedName("event_email_notification") var eventUpdates2: Boolean,
                @SerializedName("user_email_notification") var newUsers2: Boolean,
                @SerializedName("photo_email_notification") var newPhotos2: Boolean,
                @SerializedName("weekly_email_notification") var reminders2: Boolean,
                @SerializedName("quarterly_email_notification") var profileTips2: Boolean) : Serializable {

    // Reads a declared property by its Kotlin name; null if no such property exists.
    @Suppress("UNCHECKED_CAST")
    fun <R> readProperty( instance: User, propertyName: String): R? {
        // The declared properties are exactly the constructor properties, because a data class
        // cannot inherit extra ones.
        val prop = instance.javaClass.kotlin.declaredMemberProperties.firstOrNull {
            it.name == propertyName
        }
        // R is not checked here, so a wrong type argument fails later, where the caller uses the
        // result.
        return prop?.get(instance) as R?
    }

    // Sets a property by its Kotlin name; read-only or unknown properties are ignored.
    fun setValue(instance: User, propertyName: String, value: Any) {
        // For this final class, memberProperties yields the same set as declaredMemberProperties
        // in readProperty.
        val prop = instance.javaClass.kotlin.memberProperties.firstOrNull {
            it.name == propertyName
        }
        // Val properties such as userId are not KMutableProperty, so setValue(u, "userId", 5) does
        // nothing.
        if (prop is KMutableProperty<*>) {
            // The setter is called reflectively, so a value of the wrong type, such as a String
            // for a Boolean, throws IllegalArgumentException.
            prop.setter.call(instance, value)
        }
    }

    fun removePhone() {
        // Phone is the only nullable property, so this is the only way to clear a field to null.
        phone = null
    }
}
