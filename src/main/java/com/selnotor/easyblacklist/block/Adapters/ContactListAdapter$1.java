package com.selnotor.easyblacklist.block.Adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        // rebound; such a tap is ignored.
        int position=this.holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
          listener.onItemClick((CallModel)item.get(position));
    }

}
