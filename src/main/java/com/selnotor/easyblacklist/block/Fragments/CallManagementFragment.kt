/*
 * Hosts a three-page pager of call log, white list and black list fragments, with a row of icons
 * acting as its tab bar, plus a settings button and an overflow menu. onCreateView builds
 * everything. The pager adapter receives the three child fragments in that order, and both the
 * icon clicks and onPageSelected rely on positions 0, 1 and 2 matching it. The overflow menu
 * stores the call filter in preferences, pushes it to the call log adapter when one exists, and
 * switches to the call log page. It also offers clearing the call log after a confirmation.
 */
package com.selnotor.easyblacklist.block.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.selnotor.easyblacklist.block.R
import com.selnotor.easyblacklist.block.Activites.SettingsActivity
import com.selnotor.easyblacklist.block.Adapters.ViewPagerAdapter
import com.selnotor.easyblacklist.block.BlockerPreference
import com.selnotor.easyblacklist.block.CallLogDatabaseWorker

class CallManagementFragment : Fragment() {

    private lateinit var callLogTabIcon:ImageView
    private lateinit var whiteListTabIcon:ImageView
    private lateinit var blackListTabIcon:ImageView
    private lateinit var moreButton:ImageView

    /**
     * Created once per instance of this fragment and reused by the pager adapter. The menu reaches
     * the call log adapter through callLogFragment, and onPageSelected compares against it by
     * identity, since Fragment equality is identity.
     */
    private val callLogFragment = CallLogFragment()
    private val whiteListFragment = WhiteListFragment()
    private val blackListFragment = BlackListFragment()

    private var pagerAdapter: ViewPagerAdapter? = null

    private lateinit var databaseWorker: CallLogDatabaseWorker

    private lateinit var pref: BlockerPreference

    private var viewPager: ViewPager? = null


    /**
     * Set only in onPageSelected, which ViewPager does not call for the page shown first. It stays
     * false until the user changes page, so until then the menu actions still call
     * selectNamedPage.
     */
    private var isCallLogSelected = false

    // Switches the pager to the call log tab, found by its title
    private fun selectNamedPage()
    {
        if (viewPager?.adapter != null)
        {
            // Finds the index by matching the localized title. With the titles added in
            // onCreateView, the call log title gives 0. A null adapter, or a title that is not
            // found (-1), leaves the page unchanged.
            val tab = pagerAdapter?.titles?.indexOf(resources.getString(R.string.call_log))

            if (tab != null && tab!= -1)
            {
                viewPager?.currentItem = tab
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View
    {

        val view =  inflater.inflate(R.layout.fragment_call_mangagement, container, false)

        // Both helpers take the hosting activity. requireActivity throws if the fragment is not
        // attached, while activity is passed as a possibly null value.
        databaseWorker = CallLogDatabaseWorker(requireActivity())
        pref = BlockerPreference(activity)

        callLogTabIcon = view.findViewById(R.id.callLogIcon)
        whiteListTabIcon = view.findViewById(R.id.whiteListIcon)
        blackListTabIcon = view.findViewById(R.id.blackListIcon)
        moreButton = view.findViewById(R.id.additionalMenuIcon)


        val settingsIcon = view.findViewById<ImageView>(R.id.settingsIcon)


        settingsIcon.setOnClickListener {


            startActivity(Intent(activity,SettingsActivity::class.java))

        }


        moreButton.setOnClickListener {

            val popup = PopupMenu(activity,moreButton)
            popup.inflate(R.menu.additional_call_menu)

            popup.setOnMenuItemClickListener {

                when(it.itemId)
                {
                    R.id.showOnlyBlockedCalls ->
                    {

                        // The preference is saved even when the call log adapter is null. The safe
                        // calls then skip only the live refresh.
                        pref.saveBoolean("need_show_only_blocked_calls",true)

                        callLogFragment.adapter?.filterBlocked = true
                        callLogFragment.adapter?.applyFilter()

                        if (!isCallLogSelected) { selectNamedPage() }
                    }

                    R.id.showAllCallLog ->
                    {
                        pref.saveBoolean("need_show_only_blocked_calls",false)

                        callLogFragment.adapter?.filterBlocked = false
                        callLogFragment.adapter?.applyFilter()

                        if (!isCallLogSelected) { selectNamedPage() }
                    }

                    R.id.clearCallLog ->
                    {

                        // Not cancelable, so the dialog closes only through OK, which clears the
                        // logs via the database worker, or through Cancel.
                        val builder = AlertDialog.Builder(requireActivity())
                        builder.setTitle(R.string.clear_confirm_title)
                        builder.setMessage(R.string.clear_confirm_message)
                        builder.setPositiveButton(R.string.ok) { dialogInterface, _ ->
                            databaseWorker.clearCallLogs()
                            dialogInterface.dismiss()
                        }
                        builder.setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        builder.setCancelable(false)
                        builder.show()

                    }

                }

                return@setOnMenuItemClickListener false
            }

            popup.show()

        }


        viewPager = view.findViewById(R.id.callManagementPagerContainer)


        // childFragmentManager ties the pages to this fragment. The order of the addFragment calls
        // fixes the page positions 0, 1 and 2 used below.
        pagerAdapter = ViewPagerAdapter(childFragmentManager)
        pagerAdapter?.addFragment(callLogFragment,resources.getString(R.string.call_log))
        pagerAdapter?.addFragment(whiteListFragment,resources.getString(R.string.white_list))
        pagerAdapter?.addFragment(blackListFragment,resources.getString(R.string.black_list))

        viewPager?.adapter = pagerAdapter

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
            {

            }

            override fun onPageSelected(position: Int) {


                if (pagerAdapter != null)
                {
                    // getItem returns the fragment registered at that position, so the flag is
                    // true only when the call log page is selected.
                    val current = pagerAdapter?.getItem(position)

                    isCallLogSelected = callLogFragment == current
                }


                // The large icon marks the selected page. Positions follow the order in which the
                // fragments were added to the adapter.
                when(position)
                {
                    0 ->
                    {
                        callLogTabIcon.setImageResource(R.drawable.icon_call_large)
                        whiteListTabIcon.setImageResource(R.drawable.icon_whitelist)
                        blackListTabIcon.setImageResource(R.drawable.icon_blocked)
                    }

                    1 ->
                    {
                        callLogTabIcon.setImageResource(R.drawable.icon_call_dark)
                        whiteListTabIcon.setImageResource(R.drawable.icon_whitelist_large)
                        blackListTabIcon.setImageResource(R.drawable.icon_blocked)
                    }

                    2 ->
                    {
                        callLogTabIcon.setImageResource(R.drawable.icon_call_dark)
                        whiteListTabIcon.setImageResource(R.drawable.icon_whitelist)
                        blackListTabIcon.setImageResource(R.drawable.icon_blocked_large)
                    }
                }


            }

            override fun onPageScrollStateChanged(state: Int)
            {

            }

        })



        // The icons are set right away, and onPageSelected sets the same icons again when the page
        // actually changes. Tapping the icon of the current page fires no page change.
        callLogTabIcon.setOnClickListener {

            callLogTabIcon.setImageResource(R.drawable.icon_call_large)
            whiteListTabIcon.setImageResource(R.drawable.icon_whitelist)
            blackListTabIcon.setImageResource(R.drawable.icon_blocked)

            viewPager?.currentItem = 0

        }

        whiteListTabIcon.setOnClickListener {

            callLogTabIcon.setImageResource(R.drawable.icon_call_dark)
            whiteListTabIcon.setImageResource(R.drawable.icon_whitelist_large)
            blackListTabIcon.setImageResource(R.drawable.icon_blocked)

            viewPager?.currentItem = 1

        }

        blackListTabIcon.setOnClickListener {
            callLogTabIcon.setImageResource(R.drawable.icon_call_dark)
            whiteListTabIcon.setImageResource(R.drawable.icon_whitelist)
            blackListTabIcon.setImageResource(R.drawable.icon_blocked_large)

            viewPager?.currentItem = 2
        }


        return view
    }






}
