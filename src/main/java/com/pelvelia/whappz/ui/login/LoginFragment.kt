/*
 * Sets up a view pager whose adapter creates the sign-in and sign-up pages on demand, with titles
 * taken from a string array.
 */
package com.pelvelia.whappz.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentLoginBinding

/**
 * The landing screen: a pager whose tabs (R.array.login_titles) are sign in and sign up.
 */
class LoginFragment : Fragment() {

    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        val titles = resources.getStringArray(R.array.login_titles)
        // childFragmentManager makes this fragment own the pages.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page and keeps the others
        // started.
        binding.loginViewPager.adapter = object : FragmentPagerAdapter(childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // The page count follows the titles array. Position 0 is SigninFragment and every
            // other position is SignupFragment, so a third title would add a second sign-up page.
            override fun getCount() = titles.size
            override fun getItem(position: Int): Fragment =
                if (position == 0) SigninFragment() else SignupFragment()
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
