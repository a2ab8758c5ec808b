// Stand-in for com.android.billingclient.api.BillingResult (Google Play Billing Library 5-7, not
// served by Maven Central): the response code and debug message of a billing call.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String = "") {
    override fun toString(): String = "Response Code: $responseCode, Debug Message: $debugMessage"
}
