/*
 * Shows call log entries in a RecyclerView, one row per CallLogEntity, with a popup menu on each
 * row that passes block, whitelist and delete choices to the OptionsMenuClickListener. The caller
 * sets allCalls and then calls applyFilter. applyFilter fills visibleCalls from allCalls, taking
 * all of them or only the blocked reasons when filterBlocked is set, then refreshes
 * hasContactsPermission and redraws the list. onBindViewHolder reads visibleCalls and
 * hasContactsPermission, so both must be current before rows are bound, and the constructor's list
 * is shown until the first applyFilter. Names come from the optional ContactsWorker, and each
 * row's color and icon follow the call's reason.
 */
package com.selnotor.easyblacklist.block.Adapters

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnotor.easyblacklist.block.ContactsWorker
import com.selnotor.easyblacklist.block.R
import com.selnotor.easyblacklist.block.database.CallLogEntity
import com.selnotor.easyblacklist.block.database.CallStatusReason
import com.selnotor.easyblacklist.block.databinding.FragmentCallLogBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * [RecyclerView.Adapter] that can display a [CallLogEntity]
 */
class CallLogRecyclerViewAdapter(
    visibleCalls: ArrayList<CallLogEntity>,
    private val menuListener: OptionsMenuClickListener,
    activity: FragmentActivity,
    private val contactsWorker: ContactsWorker?
) : RecyclerView.Adapter<CallLogRecyclerViewAdapter.ViewHolder>() {
    /**
     * Callbacks for the row popup menu. Block and whitelist receive the row's number as text, and
     * delete receives the whole entity.
     */
    interface OptionsMenuClickListener {
        fun onBlock(phoneNumber: String)
        fun onWhitelist(phoneNumber: String)
        fun onDelete(callLogEntity: CallLogEntity)

    }

    private val context: Context = activity

    /**
     * Source list for applyFilter. Setting it alone does not change what is shown.
     */
    var allCalls: List<CallLogEntity> = ArrayList()
    /**
     * getItemCount and onBindViewHolder both index into this list.
     */
    var visibleCalls: List<CallLogEntity> = visibleCalls
    /**
     * Refreshed only in applyFilter. While it is false, rows show the raw number and no contact
     * lookup is made.
     */
    var hasContactsPermission = false

    /**
     * Read only by applyFilter, so a change takes effect on the next applyFilter call.
     */
    var filterBlocked = false

    fun applyFilter() {
        if (filterBlocked) {
            val visibleCallsTmp: MutableList<CallLogEntity> = mutableListOf()
            allCalls.forEach { callLogEntity ->
                when (callLogEntity.reason) {
                    // These four reasons count as blocked. Any other reason, including null, is
                    // dropped while the filter is on.
                    CallStatusReason.Reason.BLOCKED_BY_NOT_IN_CONTACT,
                    CallStatusReason.Reason.BLOCKED_BY_NOT_IN_FAVORITES,
                    CallStatusReason.Reason.BLOCKED_BY_BLACKLIST,
                    CallStatusReason.Reason.BLOCKED_BY_SCREEN_ON -> visibleCallsTmp.add(
                        callLogEntity
                    )
                    else -> { }
                }
            }

            visibleCalls = ArrayList(visibleCallsTmp)
        } else {
            // With the filter off, the shown list is the same list object as allCalls, not a copy.
            visibleCalls = allCalls
        }

        // Checked once per filter pass rather than per row, so a permission granted later shows
        // names only after the next applyFilter.
        hasContactsPermission =
            context.checkSelfPermission(permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            FragmentCallLogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = visibleCalls[position]
        val phoneNumber = entity.phoneNumber.toString()
        // The reason must be non-null here; a row with a null reason throws when bound.
        val callReason = entity.reason!!

        val callStatusReason = CallStatusReason().also {
            it.reason = callReason
        }

        // With the permission, the name comes from contactsWorker, which returns the number itself
        // when no contact matches. With no worker the result is null.
        val contactName =
            if (hasContactsPermission)
                contactsWorker?.getContactName(context.getContentResolver(), phoneNumber)
            else
                phoneNumber

        // The pattern gives day, short month and year, then "at" and a 12-hour time with AM/PM, in
        // the device locale and time zone. A new formatter is built for each bound row.
        val formatter = SimpleDateFormat("dd MMM yyyy 'at' h:mm a", Locale.getDefault())
        formatter.timeZone = TimeZone.getDefault()
        holder.dateView.text = formatter.format(entity.dateCreate)

        // Accepted and whitelisted calls share one color, NONE and outgoing calls each get their
        // own, and every other reason uses the blocked color.
        val color = if (callStatusReason.reason == CallStatusReason.Reason.ACCEPTED ||
            callStatusReason.reason == CallStatusReason.Reason.ACCEPTED_BY_WHITELIST
        )
            context.getColor(R.color.call_accepted)
        else if (callStatusReason.reason == CallStatusReason.Reason.NONE)
            context.getColor(R.color.call_none)
        else if (callStatusReason.reason == CallStatusReason.Reason.OUTGOING_CALL)
            context.getColor(R.color.call_outgoing)
        else
            context.getColor(R.color.call_blocked)

        holder.nameView.setTextColor(color)

        // This is null only when the permission is granted but no ContactsWorker was given. The
        // name text and the number visibility are then left as they were.
        if (contactName != null) {
            holder.nameView.text = contactName

            // When no contact was found, the name equals the number, so the number line is hidden
            // rather than showing the same text twice.
            if (contactName == phoneNumber) {
                holder.numberView.visibility = View.GONE
            } else {
                holder.numberView.visibility = View.VISIBLE
            }
        }

        holder.numberView.text = phoneNumber

        val isAccepted =
            callStatusReason.reason == CallStatusReason.Reason.ACCEPTED ||
                    callStatusReason.reason == CallStatusReason.Reason.ACCEPTED_BY_WHITELIST


        // The icon uses the same grouping as the color: NONE hides the icon, and any reason not
        // listed here shows the blocked icon.
        if (isAccepted) {
            holder.callTypeIcon.visibility = View.VISIBLE

            holder.callTypeIcon.setImageResource(R.drawable.icon_call_accepted)
        } else if (callStatusReason.reason == CallStatusReason.Reason.NONE) {
            holder.callTypeIcon.visibility = View.GONE
        } else if (callStatusReason.reason == CallStatusReason.Reason.OUTGOING_CALL) {
            holder.callTypeIcon.visibility = View.VISIBLE

            holder.callTypeIcon.setImageResource(R.drawable.icon_call_outgoing)
        } else {
            holder.callTypeIcon.visibility = View.VISIBLE

            holder.callTypeIcon.setImageResource(R.drawable.icon_call_blocked)
        }

        // The menu is anchored to the name view. phoneNumber and entity are captured at bind time,
        // so a click acts on the row as it was last bound.
        holder.itemView.setOnClickListener { v ->
            PopupMenu(context, holder.nameView).let {
                it.inflate(R.menu.call_log_item_menu)
                it.setOnMenuItemClickListener { item ->
                    when (item.getItemId()) {
                        R.id.block_menu_item -> menuListener.onBlock(phoneNumber)
                        R.id.whitelist_menu_item -> menuListener.onWhitelist(phoneNumber)
                        R.id.delete_menu_item -> menuListener.onDelete(entity)
                    }
                    // Returns true for every item, including ids that are not handled, so the
                    // click counts as consumed.
                    true;
                }
                it.show()
            }
        }
    }

    override fun getItemCount(): Int = visibleCalls.size

    /**
     * Takes the four row views from the binding once, so binding a row does not look them up
     * again.
     */
    inner class ViewHolder(binding: FragmentCallLogBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.content
        val numberView: TextView = binding.metaData
        val dateView: TextView = binding.dateTime
        val callTypeIcon: ImageView = binding.callType

        override fun toString(): String {
            // Appends the current name text, in quotes, to the default description.
            return super.toString() + " '" + nameView.text + "'"
        }
    }
}
