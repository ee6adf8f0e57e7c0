/*
 * Sets up the only screen of this activity: it inflates activity_main, fills a ViewPagerAdapter
 * from the support fragment manager with two fragments and their titles, and attaches the adapter
 * to the ViewPager.
 */
package com.selnotor.easyblacklist.block.Activites;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.selnotor.easyblacklist.block.Adapters.ViewPagerAdapter;
import com.selnotor.easyblacklist.block.Fragments.CallManagementFragment;
import com.selnotor.easyblacklist.block.Fragments.MainFragment;
import com.selnotor.easyblacklist.block.R;

/**
 * Two pages: the filtering mode screen, then call management.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of the addFragment calls sets the page order, and the titles come from string
        // resources; both pages are added before setAdapter, so the pager gets a full adapter.
        adapter.addFragment(new MainFragment(), getString(R.string.app_name));
        adapter.addFragment(new CallManagementFragment(), getString(R.string.call_log));
        ViewPager pager = findViewById(R.id.mainPager);
        pager.setAdapter(adapter);
    }
}
