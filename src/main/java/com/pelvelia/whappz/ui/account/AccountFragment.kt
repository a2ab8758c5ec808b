package com.pelvelia.whappz.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvelia.whappz.R
import com.pelvelia.whappz.databinding.FragmentAccountBinding
import com.pelvelia.whappz.models.User

/**
 * The account settings: one AccountViewHolder row per entry of R.array.account_fields, showing the
 * values of AccountViewModel's user. Pull to reload the user.
 */
class AccountFragment : Fragment() {
    private var _binding: FragmentAccountBinding? = null
    private val binding get() = _binding!!

    private lateinit var accountViewModel: AccountViewModel
    val TAG = "Account(F)"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)

        val adapter = AccountAdapter(resources.getStringArray(R.array.account_fields).toList()) { fieldClicked(it) }
        binding.accountsList.layoutManager = LinearLayoutManager(context)
        binding.accountsList.adapter = adapter

        accountViewModel = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        accountViewModel.user.observe(viewLifecycleOwner) { user ->
            binding.accountRefresh.isRefreshing = false
            adapter.user = user
            adapter.notifyDataSetChanged()
        }
        binding.accountRefresh.setOnRefreshListener { accountViewModel.getUser() }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun fieldClicked(field: String) {
        when (field) {
            "email", "password" -> findNavController().navigate(R.id.action_accountFragment_to_editAccountFragment)
            "phone" -> findNavController().navigate(R.id.action_accountFragment_to_editPhoneFragment)
            "plan" -> findNavController().navigate(R.id.action_accountFragment_to_premiumFragment)
            "delete" -> findNavController().navigate(R.id.action_accountFragment_to_deletionFragment)
            "blocked" -> findNavController().navigate(R.id.blocksFragment)
        }
    }

    class AccountAdapter(val fields: List<String>, val clickListener: (String) -> Unit) :
        RecyclerView.Adapter<AccountViewHolder>() {
        var user: User? = null

        // No rows until the user has loaded: the rows show its values.
        override fun getItemCount() = if (user == null) 0 else fields.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AccountViewHolder.create(parent)

        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            holder.bind(fields[position], user!!, clickListener)
        }
    }
}
