/*
 * Checks helpers on App.prefs, and the storage of the auth token, against the same
 * SharedPreferences file the app writes. The test also reads that file directly through stored.
 * Each test expects to start from empty preferences, as its first assertion shows.
 */
package com.pelvelia.whappz.models

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pelvelia.whappz.App
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val stored = context.getSharedPreferences("com.pelvelia.whappz.prefs", Context.MODE_PRIVATE)
    private val prefs get() = App.prefs

    @Test
    fun filterPositionsFollowTheFixedCodeOrder() {
        // With no position flag set, the array is empty.
        assertArrayEquals(arrayOf<Int>(), prefs.filterPositions())
        prefs.filterSub = true
        prefs.filterDom = true
        // The flags are set sub first and then dom, yet the result is still 1 then 5, so the order
        // comes from fixed codes and not from the order of the calls.
        assertArrayEquals(arrayOf(1, 5), prefs.filterPositions())
        prefs.filterSwitch = true
        prefs.filterDomSwitch = true
        prefs.filterSubSwitch = true
        assertArrayEquals(arrayOf(1, 2, 3, 4, 5), prefs.filterPositions())
    }

    @Test
    fun searchLocationDropsEmptyParts() {
        // With no part set, the result is the empty string and carries no separators.
        assertEquals("", prefs.searchLocation())
        prefs.searchCity = "Austin"
        prefs.searchCountry = "US"
        // The empty state is dropped together with its separator.
        assertEquals("Austin, US", prefs.searchLocation())
        prefs.searchState = "Texas"
        assertEquals("Austin, Texas, US", prefs.searchLocation())
    }

    @Test
    fun authTokenIsStoredEncryptedAndReadBack() {
        // An unset token reads as the empty string.
        assertEquals("", prefs.authToken)

        prefs.authToken = "abc123"
        val raw = stored.getString("authorization_token", "")!!
        assertTrue(raw.isNotBlank())
        // The stored text must differ from the plain token, which shows that it was encrypted.
        assertNotEquals("abc123", raw)
        assertEquals("abc123", prefs.authToken)
        // A new Prefs over the same file decrypts it too, so decryption does not depend on one
        // instance.
        assertEquals("abc123", Prefs(context).authToken)

        // A token saved in plain text before encryption is read once, then stored encrypted.
        stored.edit().putString("authorization_token", "plain42").putBoolean("auth_encrypted", false).commit()
        assertEquals("plain42", prefs.authToken)
        // The first read rewrote the stored value in encrypted form.
        assertNotEquals("plain42", stored.getString("authorization_token", ""))
        assertEquals("plain42", prefs.authToken)
    }
}
