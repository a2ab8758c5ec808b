/*
 * Loads the "url" argument into an embedded WebView and titles the toolbar with that URL. The
 * toolbar's back button steps back through the page history before it leaves the screen.
 */
package com.pelvelia.whappz.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelvelia.whappz.databinding.FragmentWebviewBinding

/**
 * Shows the web page of arg "url" inside the app; back goes back in the page history, then up.
 */
class WebviewFragment : Fragment() {

    private var _binding: FragmentWebviewBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        // A missing argument gives an empty URL, which is also shown as the title.
        val url = arguments?.getString("url") ?: ""
        binding.webviewToolbar.title = url
        // With a plain WebViewClient, links open inside this WebView instead of handing off to a
        // browser.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.loadUrl(url)
        binding.webviewBack.setOnClickListener {
            if (binding.webview.canGoBack()) binding.webview.goBack()
            else findNavController().navigateUp()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
