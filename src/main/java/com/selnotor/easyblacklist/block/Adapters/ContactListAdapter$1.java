package com.selnotor.easyblacklist.block.Adapters;

import android.view.View;

import com.selnotor.easyblacklist.block.Models.CallModel;

import java.util.List;

class ContactListAdapter$1 implements View.OnClickListener {

  public final ContactListAdapter adapter;
  public final ContactListAdapter.Myclass holder;

  public ContactListAdapter$1(ContactListAdapter adapter, ContactListAdapter.Myclass myclass) {
        this.adapter = adapter;
        this.holder= myclass;
    }
  /**
   * A null itemListener causes a NullPointerException here.
   */
  public final void onClick(View view2) {
        ContactListAdapter.ItemListner listener = this.adapter.itemListener;
        ContactListAdapter contactAdapter = this.adapter;
        List item = contactAdapter.items;
        // getBindingAdapterPosition returns NO_POSITION (-1) while the row is being removed or
        // rebound, and get(-1) then throws. The position is not checked.
        int position=this.holder.getBindingAdapterPosition();
          listener.onItemClick((CallModel)item.get(position));
    }

}
