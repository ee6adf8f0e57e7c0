package com.selnotor.easyblacklist.block.Adapters;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selnotor.easyblacklist.block.database.WhiteListEntity;

class WhiteListViewAdapter$2 implements PopupMenu.OnMenuItemClickListener {

  public final WhiteListViewAdapter adapter;
  public final WhiteListEntity entity;

  public WhiteListViewAdapter$2(WhiteListViewAdapter adapter, WhiteListEntity wl) {
        this.adapter = adapter;
          this.entity=wl;
    }
  /**
   * Dispatches by menu id to the adapter's callbacks. It always returns true, so unmatched ids are
   * consumed silently.
   */
  public final boolean onMenuItemClick(MenuItem item) {
        int id=item.getItemId();
          if(id == 2131362854){
              this.adapter.menuActions.onMoveToBlackList(this.entity);
        }
          if(id == 2131362678){
              this.adapter.menuActions.onRemove(this.entity);
          }
        return true;
    }

}
