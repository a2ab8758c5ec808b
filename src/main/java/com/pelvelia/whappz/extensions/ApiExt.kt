package com.pelvelia.whappz.extensions

import okhttp3.ResponseBody

// apiError of Api.kt, called as body.apiError(..).
fun ResponseBody?.apiError(tag: String = ""): String = apiError(this, tag)
