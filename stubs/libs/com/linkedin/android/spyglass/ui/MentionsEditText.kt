// Stand-in for spyglass's MentionsEditText (not served by the registry): the chat's message
// field is used only as a plain EditText.
package com.linkedin.android.spyglass.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MentionsEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
