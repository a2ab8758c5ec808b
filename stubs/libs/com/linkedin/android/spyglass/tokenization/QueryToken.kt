// Stand-in for spyglass's QueryToken (not served by the registry): the "@" + letters being typed
// in a MentionsEditText; keywords are the letters without the explicit "@".
package com.linkedin.android.spyglass.tokenization

class QueryToken(val tokenString: String, val explicitChar: Char) {
    val keywords: String get() = tokenString.removePrefix(explicitChar.toString())
}
