package com.selnotor.easyblacklist.block.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotor.easyblacklist.block.ContactsWorker;
import com.selnotor.easyblacklist.block.database.BlackListEntity;
import com.selnotor.easyblacklist.block.databinding.FragmentCallLogBinding;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.TextUtil;

/**
 * Shows blacklist entries. The items list must hold only BlackListEntity objects, because
 * onBindViewHolder casts every element.
 */
public final class BlackListRecyclerViewAdapter extends RecyclerView.Adapter<BlackListRecyclerViewAdapter.ViewHolder> {

  public List items = null;
  public final InterfaceProcessMenuAction menuActions;
  public final ContactsWorker contactsWorker = new ContactsWorker();
  public final Context context;
  /**
   * When false, no contact lookup is done and the name line is set to null, so it shows empty.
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
    ViewHolder h = holder;
    BlackListEntity model = (BlackListEntity)items.get(position);

    // String.valueOf turns a null phoneNumber into the text "null" instead of throwing.
    String phoneNumber = String.valueOf(model.phoneNumber);
    @Nullable String name = resolveNames ? contactsWorker.getContactName(context.getContentResolver(), phoneNumber) : null;
      h.contentText.setText((CharSequence)name);
      // The number line is hidden only when the resolved name is exactly the number. A null name
      // always leaves it visible.
      if (phoneNumber.equals(name))h.metaText.setVisibility(View.GONE);
      else h.metaText.setVisibility(View.VISIBLE);
      h.metaText.setText((CharSequence)phoneNumber);
      // A new formatter is built on every bind.
      String time = "dd MMM yyyy 'at' h:mm a";
      SimpleDateFormat sdf = new SimpleDateFormat(time, Locale.getDefault());
      sdf.setTimeZone(TimeZone.getDefault());
      String dateStr = sdf.format(model.dateCreate);
      String date = TextUtil.concat("",dateStr);
      h.dateText.setText((CharSequence)date);
      // The listener captures this holder and model at bind time. It is replaced on each rebind,
      // so a recycled view never acts on a stale entity.
      h.itemView.setOnClickListener(new BlackListRecyclerViewAdapter$1(this, h, model));

  }

  @Override
  public final int getItemCount() {
    return items.size();
  }
}
