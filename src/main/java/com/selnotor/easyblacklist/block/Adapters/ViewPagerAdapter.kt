/*
 * Serves a list of fragments to a pager, each with its own title. addFragment appends to two
 * parallel lists, so the page count and the titles stay in step as long as titles is not changed
 * from outside.
 */
package com.selnotor.easyblacklist.block.Adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
    private val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()
    private val emptyFragment = Fragment()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return if (position in 0..fragments.lastIndex) {
            fragments[position]
        } else {
            // Out-of-range positions get one shared blank Fragment instead of an exception.
            emptyFragment
        }
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
