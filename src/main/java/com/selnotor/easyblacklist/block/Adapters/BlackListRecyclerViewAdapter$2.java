package com.selnotor.easyblacklist.block.Adapters;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selnotor.easyblacklist.block.database.BlackListEntity;

class BlackListRecyclerViewAdapter$2 implements PopupMenu.OnMenuItemClickListener {

  public final BlackListRecyclerViewAdapter adapter;
  public final BlackListEntity entity;

  public BlackListRecyclerViewAdapter$2(BlackListRecyclerViewAdapter adapter, BlackListEntity bl) {
        this.adapter = adapter;
        this.entity = bl;
    }
  /**
   * Routes the chosen menu id to the matching callback. It returns true for every item, so each
   * click counts as handled, including unmatched ids.
   */
  public final boolean onMenuItemClick(MenuItem item2) {
        int id = item2.getItemId();
        if(id == 2131362678){
          this.adapter.menuActions.onRemove(this.entity);
        }
        if(id == 2131362854){
          this.adapter.menuActions.onMoveToWhiteList(this.entity);
        }
        return true;
    }

}
