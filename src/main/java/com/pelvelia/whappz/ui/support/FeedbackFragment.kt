/*
 * Collects three free-text answers and a reply-wanted checkbox, checks that at least one answer is
 * non-blank, and posts them as one JSON body. While the request runs, the progress indicator shows
 * and the send button is disabled so a second tap cannot send again. Both callbacks undo this.
 * Each callback first checks _binding and stops if it is gone, because the reply can arrive after
 * the binding was released.
 */
package com.pelvelia.whappz.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.pelvelia.whappz.R
import com.pelvelia.whappz.api.WhappzApi
import com.pelvelia.whappz.databinding.FragmentFeedbackBinding
import com.pelvelia.whappz.extensions.apiError
import com.pelvelia.whappz.extensions.hideKeyboard
import com.pelvelia.whappz.extensions.showAlert
import com.pelvelia.whappz.extensions.showError
import com.pelvelia.whappz.extensions.showFailure
import com.pelvelia.whappz.extensions.showProgress
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Feedback (drawer): three answers and whether a reply is wanted, sent with submitFeedback as
 * {"feedback":{"q1","q2","q3","response"}}. At least one answer is needed.
 */
class FeedbackFragment : Fragment() {
    private var _binding: FragmentFeedbackBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    val TAG = "Feedback(F)"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        binding.feedbackSend.setOnClickListener { send() }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the pending callbacks find _binding null and return without touching any
        // view.
        _binding = null
    }

    private fun send() {
        // Answers are trimmed, so whitespace-only input counts as empty.
        val answers = listOf(binding.feedback1, binding.feedback2, binding.feedback3).map { it.text.toString().trim() }
        if (answers.all { it.isEmpty() }) {
            context.showAlert(R.string.feedback_incomplete, R.string.feedback_title)
            return
        }
        hideKeyboard()

        val feedback = JsonObject()
        // The keys come from the index, giving q1 to q3. Empty answers are still sent, as empty
        // strings.
        answers.forEachIndexed { i, answer -> feedback.addProperty("q${i + 1}", answer) }
        feedback.addProperty("response", binding.feedbackResponse.isChecked)
        val body = JsonObject()
        body.add("feedback", feedback)

        binding.feedbackProgress.showProgress(true)
        binding.feedbackSend.isEnabled = false
        WhappzApi.create().submitFeedback(body).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // A response that arrives after the binding was released is ignored.
                val b = _binding ?: return
                b.feedbackProgress.showProgress(false)
                b.feedbackSend.isEnabled = true
                if (response.isSuccessful) {
                    // The form is cleared only on success, so a failed send keeps what was typed.
                    listOf(b.feedback1, b.feedback2, b.feedback3).forEach { it.text = null }
                    b.feedbackResponse.isChecked = false
                    context.showAlert(R.string.feedback_confirm, R.string.feedback_title)
                } else {
                    // The error body is turned into a message by apiError.
                    context.showError(response.errorBody().apiError(TAG))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                val b = _binding ?: return
                b.feedbackProgress.showProgress(false)
                b.feedbackSend.isEnabled = true
                context.showFailure(TAG, t)
            }
        })
    }
}
