/*
 * Shows blacklist entries in a RecyclerView, one row per BlackListEntity with an optional contact
 * name, the phone number and a formatted creation date. Tapping a row opens a popup menu through
 * RowClickListener. Its MenuClickListener passes the tapped entity to the host's
 * InterfaceProcessMenuAction, which carries out the removal or move.
 */
package com.selnotor.easyblacklist.block.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotor.easyblacklist.block.ContactsWorker;
import com.selnotor.easyblacklist.block.R;
import com.selnotor.easyblacklist.block.database.BlackListEntity;
import com.selnotor.easyblacklist.block.databinding.FragmentCallLogBinding;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class BlackListRecyclerViewAdapter extends RecyclerView.Adapter<BlackListRecyclerViewAdapter.ViewHolder> {

  /**
   * Raw list whose elements are cast to BlackListEntity in onBindViewHolder; any other element
   * type fails there with ClassCastException, and a null list fails in getItemCount.
   */
  public List items = null;
  public final InterfaceProcessMenuAction menuActions;
  public final ContactsWorker contactsWorker = new ContactsWorker();
  public final Context context;
  /**
   * Defaults to false and no method here sets it; while false no contact lookup runs, the name
   * text is cleared with null and the number stays visible, since equals(null) is false.
   */
  public boolean resolveNames;

  public BlackListRecyclerViewAdapter(List items,InterfaceProcessMenuAction menuActions,FragmentActivity context) {
    this.items = items;
      this.menuActions=menuActions;
      this.context=context;
  }

  public final class ViewHolder extends RecyclerView.ViewHolder {

    public final TextView contentText;
    public final TextView metaText;
    public final TextView dateText;


    public ViewHolder(FragmentCallLogBinding binding) {

      super(binding.getRoot());
      contentText= binding.content;
        metaText= binding.metaData;
        dateText=binding.dateTime;

    }


    public final String toString() {

      return super.toString() + " '" + this.contentText.getText() + "'";
    }


  }



  /**
   * Implemented by the host; the adapter only forwards the tapped entity and never edits items
   * itself, so refreshing the list is left to the implementer.
   */
  public interface InterfaceProcessMenuAction {

        public abstract void onRemove(BlackListEntity entity);

        public abstract void onMoveToWhiteList(BlackListEntity entity);

    }


  @NonNull
  public final BlackListRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    FragmentCallLogBinding binding= FragmentCallLogBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
    return new ViewHolder(binding);
  }

  @Override
  public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    BlackListEntity model = (BlackListEntity)items.get(position);

    String phoneNumber = String.valueOf(model.phoneNumber);
    @Nullable String name = resolveNames ? contactsWorker.getContactName(context.getContentResolver(), phoneNumber) : null;
      holder.contentText.setText(name);
      // When the resolved name equals the number, for example both "5551234", the number would
      // show twice, so the meta line is hidden.
      if (phoneNumber.equals(name))holder.metaText.setVisibility(View.GONE);
      else holder.metaText.setVisibility(View.VISIBLE);
      holder.metaText.setText(phoneNumber);
      // A new formatter is built on every bind.
      String time = "dd MMM yyyy 'at' h:mm a";
      SimpleDateFormat sdf = new SimpleDateFormat(time, Locale.getDefault());
      sdf.setTimeZone(TimeZone.getDefault());
      // format(Object) accepts a Date or a Number of epoch milliseconds; other types throw
      // IllegalArgumentException.
      String dateStr = sdf.format(model.dateCreate);
      holder.dateText.setText(dateStr);
      // A fresh listener per bind captures this row's entity, so a recycled holder never acts on
      // the entity it showed before.
      holder.itemView.setOnClickListener(new RowClickListener(this, holder, model));

  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  /**
   * Opens the row's popup menu, anchored to the content text, and hands menu choices to
   * MenuClickListener.
   */
  static class RowClickListener implements View.OnClickListener {

    public final BlackListRecyclerViewAdapter adapter;
    public final BlackListRecyclerViewAdapter.ViewHolder holder;
    public final BlackListEntity entity;

    public RowClickListener(BlackListRecyclerViewAdapter adapter, BlackListRecyclerViewAdapter.ViewHolder holder, BlackListEntity entity) {
      this.adapter = adapter;
      this.holder= holder;
      this.entity = entity;
    }
    public final void onClick(View view) {
      PopupMenu popup = new PopupMenu(this.adapter.context, this.holder.contentText);
      popup.inflate(R.menu.popup_menu);
      Menu menu = popup.getMenu();
      // Item 0 of the shared popup_menu is retitled to move-to-whitelist; the whitelist adapter
      // retitles the same item the other way.
      MenuItem item = menu.getItem(0);
      item.setTitle(R.string.move_to_white_list);
      popup.setOnMenuItemClickListener(new MenuClickListener(this.adapter, this.entity));
      popup.show();
    }

  }

  static class MenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final BlackListRecyclerViewAdapter adapter;
    public final BlackListEntity entity;

    public MenuClickListener(BlackListRecyclerViewAdapter adapter, BlackListEntity entity) {
      this.adapter = adapter;
      this.entity = entity;
    }
    /**
     * Ids are matched independently and unknown ids do nothing; returning true marks every click
     * as handled.
     */
    public final boolean onMenuItemClick(MenuItem item) {
      int id = item.getItemId();
      if(id == R.id.remove_item){
        this.adapter.menuActions.onRemove(this.entity);
      }
      if(id == R.id.move_item){
        this.adapter.menuActions.onMoveToWhiteList(this.entity);
      }
      return true;
    }

  }
}
