// Stand-in for the Remote Config Kotlin extension remoteConfigSettings {}
// (com.google.firebase.remoteconfig.ktx, not served by Maven Central): runs the block on a
// settings Builder and builds it.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
