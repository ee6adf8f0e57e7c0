/*
 * Lists CallModel entries by name and number and reports taps to an ItemListner. There is no
 * constructor taking arguments. The caller must set activity and items before rows are created and
 * bound, and itemListener before any tap, or those paths hit null. Row views are looked up once
 * per holder in onCreateViewHolder and reused on every bind.
 */
package com.selnotor.easyblacklist.block.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotor.easyblacklist.block.Models.CallModel;
import com.selnotor.easyblacklist.block.R;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.Myclass> {
    public Activity activity;
    public List<CallModel> items;
    public ItemListner itemListener;

    @NonNull
    @Override
    public Myclass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent is passed for layout params but attachToRoot is false, because RecyclerView
        // attaches the row itself.
        View v= LayoutInflater.from(activity).inflate(R.layout.contact_list_layout, parent, false);
        Myclass myclass=new Myclass(v);
        myclass.nameView=(TextView) v.findViewById(R.id.name);
        myclass.numberView=(TextView) v.findViewById(R.id.number);
        return myclass;
    }

    public static interface ItemListner{
        void onItemClick(CallModel callModel);
    }
    @Override
    public void onBindViewHolder(@NonNull Myclass holder, int position) {
        holder.nameView.setText(items.get(position).name);
        String phone=items.get(position).number;
        holder.numberView.setText(phone);
        holder.itemView.setOnClickListener(new RowClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * nameView and numberView are left unset by the constructor and are filled by
     * onCreateViewHolder right after construction.
     */
    public class Myclass extends RecyclerView.ViewHolder{
        public TextView nameView, numberView;


        public Myclass(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class RowClickListener implements View.OnClickListener {

        public final ContactListAdapter adapter;
        public final ContactListAdapter.Myclass holder;

        public RowClickListener(ContactListAdapter adapter, ContactListAdapter.Myclass holder) {
            this.adapter = adapter;
            this.holder= holder;
        }
        public final void onClick(View view) {
            // itemListener is read at tap time, so a listener assigned after binding still takes
            // effect; a null listener throws when a valid row is tapped.
            ContactListAdapter.ItemListner listener = this.adapter.itemListener;
            // getBindingAdapterPosition returns NO_POSITION (-1) while the row is being removed or
            // rebound; such a tap is ignored.
            int position=this.holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onItemClick(this.adapter.items.get(position));
        }

    }
}
