package com.selnotor.easyblacklist.block.Adapters;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.selnotor.easyblacklist.block.R;
import com.selnotor.easyblacklist.block.database.BlackListEntity;

/**
 * Opens the row's popup menu, anchored to the content text, and hands menu choices to
 * BlackListRecyclerViewAdapter$2.
 */
class BlackListRecyclerViewAdapter$1 implements View.OnClickListener {

  public final BlackListRecyclerViewAdapter adapter;
  public final BlackListRecyclerViewAdapter.ViewHolder holder;
  public final BlackListEntity entity;

  public BlackListRecyclerViewAdapter$1(BlackListRecyclerViewAdapter adapter, BlackListRecyclerViewAdapter.ViewHolder holder, BlackListEntity bl) {
        this.adapter = adapter;
        this.holder= holder;
  this.entity = bl;
    }
  public final void onClick(View view2) {
        PopupMenu popup = new PopupMenu(this.adapter.context, (View) this.holder.contentText);
              popup.inflate(R.menu.popup_menu);
              Menu menu = popup.getMenu();
              // Only the first item of popup_menu gets its title changed. Other items keep the
              // titles from the menu resource.
              MenuItem item = menu.getItem(0);
              item.setTitle(2131952042);
              // The entity captured at bind time goes to the menu handler, not a position looked
              // up when the click happens.
              popup.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener)(new BlackListRecyclerViewAdapter$2(this.adapter, this.entity)));
              popup.show();
    }

}
