/*
 * Shows whitelist entries as rows with an optional contact name, the phone number and a formatted
 * creation date. Row taps open a shared popup menu whose choices go to the host's
 * InterfaceProcessMenuAction. resetContent lets the host swap both the list and the name-lookup
 * flag.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotor.easyblacklist.block.ContactsWorker;
import com.selnotor.easyblacklist.block.R;
import com.selnotor.easyblacklist.block.database.WhiteListEntity;
import com.selnotor.easyblacklist.block.databinding.FragmentCallLogBinding;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class WhiteListViewAdapter extends RecyclerView.Adapter<WhiteListViewAdapter.ViewHolder> {

  /**
   * Raw list cast to WhiteListEntity when bound; replaced wholesale by resetContent.
   */
  public List items;
  public final InterfaceProcessMenuAction menuActions;
  public final ContactsWorker contactsWorker = new ContactsWorker();
  public final Context context;
  /**
   * False by default and set through resetContent; while false, the name is null, the content text
   * is empty and the number stays visible.
   */
  public boolean resolveNames;

  public WhiteListViewAdapter(List items,InterfaceProcessMenuAction menuActions,FragmentActivity context) {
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

  public interface InterfaceProcessMenuAction {

        public abstract void onRemove(WhiteListEntity entity);

      void onMoveToBlackList(WhiteListEntity whiteListEntity);
  }


  @NonNull
  public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    FragmentCallLogBinding binding= FragmentCallLogBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
    return new ViewHolder(binding);
  }

  @Override
  public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      WhiteListEntity model = (WhiteListEntity)items.get(position);
    String phoneNumber = String.valueOf(model.phoneNumber);
    String name = resolveNames ? contactsWorker.getContactName(context.getContentResolver(), phoneNumber) : null;
      holder.contentText.setText(name);
      // Built on every bind; the pattern gives day, short month, year, "at" and 12-hour time with
      // an AM/PM marker in the default locale and time zone.
      String time = "dd MMM yyyy 'at' h:mm a";
      SimpleDateFormat sdf = new SimpleDateFormat(time, Locale.getDefault());
      sdf.setTimeZone(TimeZone.getDefault());
      String dateStr = sdf.format(model.dateCreate);
      holder.dateText.setText(dateStr);
      // Name and number compare equal only when the lookup ran and returned the number's text, and
      // then the duplicate meta line is hidden; a null name leaves it visible.
      if (phoneNumber.equals(name))holder.metaText.setVisibility(View.GONE);
      else holder.metaText.setVisibility(View.VISIBLE);
      holder.metaText.setText(phoneNumber);
      // Each bind attaches a new listener holding this row's entity, replacing the one set for the
      // holder's previous position.
      holder.itemView.setOnClickListener(new RowClickListener(this, holder, model));

  }

  /**
   * Only swaps the fields and calls no notify method, so rows already on screen keep old content
   * until the caller notifies the adapter, while getItemCount reports the new size at once.
   */
  public final void resetContent(List items, boolean resolveNames) {
    this.items = items;
    this.resolveNames = resolveNames;
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  /**
   * Popup for a whitelist row, anchored to its content text. Selections are forwarded through
   * MenuClickListener.
   */
  static class RowClickListener implements View.OnClickListener {

    public final WhiteListViewAdapter adapter;
    public final WhiteListViewAdapter.ViewHolder holder;
    public final WhiteListEntity entity;

    public RowClickListener(WhiteListViewAdapter adapter, WhiteListViewAdapter.ViewHolder holder, WhiteListEntity entity) {
      this.adapter = adapter;
      this.holder=holder;
      this.entity = entity;
    }
    public final void onClick(View v) {
      PopupMenu popup = new PopupMenu(this.adapter.context, this.holder.contentText);
      popup.inflate(R.menu.popup_menu);
      Menu menu = popup.getMenu();
      // Item 0 of popup_menu is retitled to move-to-blacklist; the ids checked in
      // MenuClickListener stay the same.
      MenuItem item = menu.getItem(0);
      item.setTitle(R.string.move_to_black_list);
      popup.setOnMenuItemClickListener(new MenuClickListener(this.adapter, this.entity));
      popup.show();
    }

  }

  static class MenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final WhiteListViewAdapter adapter;
    public final WhiteListEntity entity;

    public MenuClickListener(WhiteListViewAdapter adapter, WhiteListEntity entity) {
      this.adapter = adapter;
      this.entity=entity;
    }
    /**
     * move_item is checked before remove_item, but each check is separate; any item returns true,
     * consuming the click.
     */
    public final boolean onMenuItemClick(MenuItem item) {
      int id=item.getItemId();
      if(id == R.id.move_item){
        this.adapter.menuActions.onMoveToBlackList(this.entity);
      }
      if(id == R.id.remove_item){
        this.adapter.menuActions.onRemove(this.entity);
      }
      return true;
    }

  }
}
