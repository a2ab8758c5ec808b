// Stand-in for spyglass's QueryTokenReceiver (not served by the registry): told of each query
// token typed in a MentionsEditText; answers the names of the suggestion buckets it will fill.
package com.linkedin.android.spyglass.tokenization.interfaces

import com.linkedin.android.spyglass.tokenization.QueryToken

fun interface QueryTokenReceiver {
    fun onQueryReceived(queryToken: QueryToken): List<String>
}
