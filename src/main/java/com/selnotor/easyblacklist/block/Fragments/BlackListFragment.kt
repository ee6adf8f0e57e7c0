/*
 * Shows the blocked numbers in a list, lets the user remove an entry or move it to the white list,
 * and toggles filtering by the black list. onAttach builds the preference helper, onCreateView
 * inflates the layout, and onViewCreated wires the view models, the adapter with its menu
 * callbacks, and the switch. The adapter is refilled from the black list LiveData on every change.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotor.easyblacklist.block.R
import com.selnotor.easyblacklist.block.Adapters.BlackListRecyclerViewAdapter
import com.selnotor.easyblacklist.block.BlockerPreference
import com.selnotor.easyblacklist.block.Models.BlackListViewModel
import com.selnotor.easyblacklist.block.Models.WhiteListViewModel
import com.selnotor.easyblacklist.block.database.BlackListEntity
import com.selnotor.easyblacklist.block.database.WhiteListEntity

class BlackListFragment : Fragment() {

    lateinit var blackListAdapter: BlackListRecyclerViewAdapter
    lateinit var listView: RecyclerView
    private var blackListViewModel: BlackListViewModel? = null
    private var whiteListViewModel: WhiteListViewModel? = null

    private lateinit var pref: BlockerPreference

    /**
     * Created here, before any view exists, because onViewCreated reads and writes the filter
     * switch through it.
     */
    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        pref = BlockerPreference(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_black_list, container, false)
    }

    /**
     * Empty starting list handed to the adapter. The observer replaces it with each new list from
     * the view model.
     */
    val items: MutableList<BlackListEntity> = arrayListOf()



    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)



        // ViewModelProvider(this) scopes both view models to this fragment. The null checks keep
        // the first instances when the view is recreated on the same fragment object.
        if (blackListViewModel == null) {
            blackListViewModel = ViewModelProvider(this).get(BlackListViewModel::class.java)
        }

        if (whiteListViewModel == null)
        {
            whiteListViewModel =  ViewModelProvider(this).get(WhiteListViewModel::class.java)
        }



        listView = requireView().findViewById(R.id.black_list)
        listView.layoutManager = LinearLayoutManager(requireContext())




        blackListAdapter = BlackListRecyclerViewAdapter(items,object :BlackListRecyclerViewAdapter.InterfaceProcessMenuAction{
            override fun onRemove(entity: BlackListEntity)
            {
                if (blackListViewModel != null)
                {
                    blackListViewModel?.removeFromBlackList(entity)
                }
            }

            // These are two separate calls. The entry leaves the black list first, then a white
            // list entry is built from its phone number alone.
            override fun onMoveToWhiteList(entity: BlackListEntity)
            {
                if (blackListViewModel != null) {
                    blackListViewModel?.removeFromBlackList(entity)
                }

                if (whiteListViewModel != null)
                {
                    whiteListViewModel?.moveToWhiteList(WhiteListEntity(entity.phoneNumber))
                }

            }

        },requireActivity())
        listView.adapter = blackListAdapter

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. The permission
        // is checked on each update, so a grant takes effect with the next list change.
        blackListViewModel?.blackListEntries?.observe(viewLifecycleOwner, {
            blackListAdapter.items = it
            // Contact names can only be shown while the contacts permission is granted
            blackListAdapter.resolveNames = blackListAdapter.context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
            blackListAdapter.notifyDataSetChanged()
        })

        registerForContextMenu(listView)

        val enableBlackFilterSwitch = requireView().findViewById<SwitchCompat>(R.id.enable_filtering_by_black_list)

        // The listener is attached before the saved state is applied. If the saved value differs
        // from the switch's starting state, the assignment below fires the listener and writes
        // that value back. A missing key reads as true.
        enableBlackFilterSwitch.setOnCheckedChangeListener { _, b ->

            pref.saveBoolean("enable_filtering_by_black_list",b)
        }
        enableBlackFilterSwitch.isChecked = pref.prefs.getBoolean("enable_filtering_by_black_list",true)
    }



}
