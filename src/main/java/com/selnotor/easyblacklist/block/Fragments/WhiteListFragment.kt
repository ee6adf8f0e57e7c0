/*
 * Shows the whitelist in a RecyclerView and lets each entry be removed or moved to the blacklist
 * through two view models. The adapter is created in onViewCreated over an internal entries list.
 * An observer on WhiteListViewModel's LiveData passes each new list to resetContent, together with
 * whether READ_CONTACTS is granted, and then redraws all rows. A switch below the list stores
 * "enable_filtering_by_white_list", which reads as true when unset.
 */
package com.selnotor.easyblacklist.block.Fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotor.easyblacklist.block.Adapters.WhiteListViewAdapter
import com.selnotor.easyblacklist.block.Adapters.WhiteListViewAdapter.InterfaceProcessMenuAction
import com.selnotor.easyblacklist.block.BlockerPreference
import com.selnotor.easyblacklist.block.Models.BlackListViewModel
import com.selnotor.easyblacklist.block.Models.WhiteListViewModel
import com.selnotor.easyblacklist.block.R
import com.selnotor.easyblacklist.block.database.BlackListEntity
import com.selnotor.easyblacklist.block.database.WhiteListEntity

class WhiteListFragment : Fragment() {

    /**
     * Created in onViewCreated only while null, so a recreated view keeps the same model.
     * ViewModelProvider(this) scopes both models to this fragment.
     */
    private var whiteListViewModel: WhiteListViewModel? = null
    private var blackListViewModel: BlackListViewModel? = null
    /**
     * Given to the adapter as its starting list; later content arrives through resetContent in the
     * observer.
     */
    private val entries: MutableList<WhiteListEntity> = ArrayList()
    private lateinit var listView: RecyclerView
    private lateinit var prefs: BlockerPreference
    val selectedEntries = mutableMapOf<Any, Any>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        prefs = BlockerPreference(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (whiteListViewModel == null) {
            whiteListViewModel = ViewModelProvider(this)[WhiteListViewModel::class.java]
        }
        if (blackListViewModel == null) {
            blackListViewModel = ViewModelProvider(this)[BlackListViewModel::class.java]
        }
        listView = requireView().findViewById<RecyclerView>(R.id.white_list)
        listView.layoutManager = LinearLayoutManager(requireContext())

        // The callbacks reach the models through safe calls, so an action while a model is null
        // does nothing.
        whiteListAdapter = WhiteListViewAdapter(entries, object : InterfaceProcessMenuAction {
            override fun onMoveToBlackList(item: WhiteListEntity) {
                // Both actions pass the item to removeFromWhiteList; moving also builds a
                // BlackListEntity from the phone number alone.
                this@WhiteListFragment.whiteListViewModel?.removeFromWhiteList(item)
                this@WhiteListFragment.blackListViewModel?.moveToBlackList(
                    BlackListEntity(
                        item.phoneNumber
                    )
                )
            }

            override fun onRemove(item: WhiteListEntity) {
                this@WhiteListFragment.whiteListViewModel?.removeFromWhiteList(item)
            }
        }, requireActivity());
        listView.adapter = whiteListAdapter

        // Observing with viewLifecycleOwner ties the subscription to the current view, so a
        // recreated view does not keep the old observer.
        this@WhiteListFragment.whiteListViewModel?.whiteListEntries?.observe(
            viewLifecycleOwner, Observer { data ->
                whiteListAdapter.resetContent(
                    data,
                    requireActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS)
                            == PackageManager.PERMISSION_GRANTED
                )
                // Redraws every row after each update, with no item-level animation.
                whiteListAdapter.notifyDataSetChanged()
            }
        )

        registerForContextMenu(listView)

        //fill Setting Panel
        val swEnableCallFiltering =
            requireView().findViewById<SwitchCompat>(R.id.sw_enable_filtering_by_white_list)
        // The listener is attached before isChecked is assigned. If restoring the stored value
        // changes the switch, the listener writes that same value back.
        swEnableCallFiltering.setOnCheckedChangeListener { buttonView, isChecked ->
            prefs.saveBoolean("enable_filtering_by_white_list", isChecked)
        }
        swEnableCallFiltering.isChecked = prefs.prefs.getBoolean(
            "enable_filtering_by_white_list",
            true
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_whitelist, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // selectedEntries belongs to the fragment, so it is emptied here and does not outlast the
        // view.
        selectedEntries.clear()
    }

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var whiteListAdapter: WhiteListViewAdapter

}
