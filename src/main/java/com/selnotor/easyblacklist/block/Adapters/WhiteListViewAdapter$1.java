package com.selnotor.easyblacklist.block.Adapters;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.selnotor.easyblacklist.block.R;
import com.selnotor.easyblacklist.block.database.WhiteListEntity;

/**
 * Popup for a whitelist row, anchored to its content text. Selections are forwarded through
 * WhiteListViewAdapter$2.
 */
class WhiteListViewAdapter$1 implements View.OnClickListener {

  public final WhiteListViewAdapter adapter;
  public final WhiteListViewAdapter.ViewHolder holder;
  public final WhiteListEntity entity;

  public WhiteListViewAdapter$1(WhiteListViewAdapter adapter, WhiteListViewAdapter.ViewHolder holder, WhiteListEntity wl) {
        this.adapter = adapter;
          this.holder=holder;
        this.entity = wl;
    }
  public final void onClick(View v) {
          PopupMenu popup = new PopupMenu(this.adapter.context, (View) this.holder.contentText);
              popup.inflate(R.menu.popup_menu);
              Menu menu = popup.getMenu();
              // Retitles only the first entry of the shared popup_menu resource. The rest keep
              // their resource titles.
              MenuItem item = menu.getItem(0);
              item.setTitle(2131952041);
              // Passes the entity captured at bind time, so the action targets the row as it was
              // when last bound.
              popup.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener)(new WhiteListViewAdapter$2(this.adapter, this.entity)));
              popup.show();
    }

}
