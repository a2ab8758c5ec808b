// Stand-in for spyglass's MentionsEditText (not served by the registry): an EditText that hands
// the "@" + letters ending at the cursor (the current token) to its QueryTokenReceiver as they are
// typed.
package com.linkedin.android.spyglass.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver

class MentionsEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var queryTokenReceiver: QueryTokenReceiver? = null

    fun setQueryTokenReceiver(receiver: QueryTokenReceiver?) {
        queryTokenReceiver = receiver
    }

    /** "@" and the letters before the cursor, or "" when the cursor ends no such token. */
    val currentTokenString: String
        get() {
            val end = selectionEnd
            if (end < 0) return ""
            return TOKEN.find(text?.subSequence(0, end) ?: "")?.value?.trim() ?: ""
        }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        val token = currentTokenString
        // null while the EditText's own constructor sets its first text
        if (token.isNotEmpty()) queryTokenReceiver?.onQueryReceived(QueryToken(token, '@'))
    }

    private companion object {
        val TOKEN = Regex("""(^|\s)@\p{L}+$""")
    }
}
