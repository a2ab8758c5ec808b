// Stand-in for com.google.firebase.appcheck.AppCheckProviderFactory (Firebase App Check, not served
// by Maven Central): the kind of attestation provider App Check installs.
package com.google.firebase.appcheck

interface AppCheckProviderFactory {
    /** Name of the attestation provider, for the log. */
    val providerName: String
}
