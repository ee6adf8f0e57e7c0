/*
 * Shows the stored call log and lets the user add numbers to it. onAttach builds the
 * BlockerPreference that onViewCreated later reads for the blocked-only filter. onViewCreated gets
 * the three view models, wires the adapter's block, whitelist and delete actions to them, and
 * observes all call logs to refill the adapter and toggle the shared empty view. The add button
 * opens a sheet offering a typed number or a contact, and each path ends on the single-thread
 * executor, which trims the table, checks for a duplicate, and then inserts a CallLogEntity or
 * posts a toast through the main-thread handler. When no contact picker app exists, contacts are
 * read on a separate thread into an in-app sheet with debounced search, and a tap there comes back
 * through onItemClick.
 */
package com.selnotor.easyblacklist.block.Fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selnotor.easyblacklist.block.R
import com.selnotor.easyblacklist.block.Adapters.CallLogRecyclerViewAdapter
import com.selnotor.easyblacklist.block.Adapters.ContactListAdapter
import com.selnotor.easyblacklist.block.BlockerPreference
import com.selnotor.easyblacklist.block.CallLogDatabaseWorker
import com.selnotor.easyblacklist.block.ContactsWorker
import com.selnotor.easyblacklist.block.Models.BlackListViewModel
import com.selnotor.easyblacklist.block.Models.CallLogViewModel
import com.selnotor.easyblacklist.block.Models.CallModel
import com.selnotor.easyblacklist.block.Models.WhiteListViewModel
import com.selnotor.easyblacklist.block.Utils
import com.selnotor.easyblacklist.block.ads.NativeUtils
import com.selnotor.easyblacklist.block.database.BlackListEntity
import com.selnotor.easyblacklist.block.database.CallLogDatabase
import com.selnotor.easyblacklist.block.database.CallLogEntity
import com.selnotor.easyblacklist.block.database.CallStatusReason
import com.selnotor.easyblacklist.block.database.WhiteListEntity
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Implements the ContactListAdapter item listener so taps in the fallback contact sheet reach
 * onItemClick.
 */
class CallLogFragment : Fragment(), ContactListAdapter.ItemListner {
    /**
     * Holds the last scheduled filter run so each keystroke can cancel it before scheduling a new
     * one; it is null until the first keystroke.
     */
    var pendingSearch: Runnable? = null

    /**
     * This same list instance is handed to CallLogRecyclerViewAdapter, while the observer below
     * feeds new rows through adapter.allCalls rather than through this list.
     */
    val callList = ArrayList<CallLogEntity>()
    /**
     * Filled by loadThread off the main thread and read on the main thread by uiUpdate and the
     * search filter; the adapter is pointed at this very list when the search is empty.
     */
    val contacts = ArrayList<CallModel>()
    /**
     * A single worker means block inserts run one after another in submission order. After
     * shutdown in onDestroy, new execute calls are rejected, but tasks already queued still run.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Moves toasts and debounced searches onto the main thread from the executor and the text
     * watcher.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set in onAttach, which runs before onViewCreated reads its prefs.
     */
    lateinit var blockerPreference: BlockerPreference
    var callLogViewModel: CallLogViewModel? = null
    var blackListViewModel: BlackListViewModel? = null
    var whiteListViewModel: WhiteListViewModel? = null
    /**
     * Created eagerly and passed to the call log adapter.
     */
    var contactsWorker: ContactsWorker? = ContactsWorker()
    lateinit var adapter: CallLogRecyclerViewAdapter
    var recyclerView: RecyclerView? = null
    var bottomSheet: BottomSheetDialog? = null
    var contactListAdapter: ContactListAdapter? = null
    /**
     * Set in onViewCreated. The add-contact option launches it and falls back to the in-app list
     * when launching throws ActivityNotFoundException.
     */
    var contactPickerLauncher: ActivityResultLauncher<Intent>? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        blockerPreference = BlockerPreference(context)
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_call_log_list, container, false)
    }

    /**
     * Loads contacts for the fallback sheet. It checks its interrupt flag only before it starts
     * querying, so an interrupt that arrives during the contact loop does not stop it.
     */
    var loadThread: Thread? = null

    /**
     * Interrupts any contact load and stops the executor from accepting new work.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadThread?.interrupt()
        executor.shutdown()
    }

    /**
     * Clears the shared emptyView so the companion object no longer holds this destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        emptyView = null
    }




    /**
     * Runs on the fragment's executor for a number taken from the system contact picker. It trims
     * the table, then either posts the already-exists toast or inserts a new entry with reason
     * NONE. It calls requireActivity and resources on the fragment, so the fragment must still be
     * attached while the task runs.
     */
    class BlockNumberTask(private val fragment: CallLogFragment,
                          private val number: String
    ) : Runnable {
        override fun run() {
            // The reason holder exists only to carry NONE into the new entry.
            val statusReason = CallStatusReason()
            statusReason.reason = CallStatusReason.Reason.NONE
            val database = CallLogDatabase.getInstance(fragment.requireActivity())
            val callLogDao = database.callLogDao
            val count = callLogDao.count()
            // Once the table holds more than 5000 rows, only the newest 5000 are kept before the
            // insert.
            if (count > 5000) {
                callLogDao.deleteAllButNewest(5000)
            }

            val isAlreadyListedNumber = callLogDao.isNumberListed(number)
            if (isAlreadyListedNumber) {
                try {
                    // Waits 100 ms before the toast. An interrupt only prints the stack trace, and
                    // the toast is still posted.
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // Toasts must be shown on the main thread, so this goes through the handler.
                // requireActivity is called when the lambda runs, not when it is posted.
                fragment.handler.post { Toast.makeText(fragment.requireActivity(), fragment.resources.getString(R.string.already_exist_blacklist), Toast.LENGTH_SHORT).show() }
            } else {
                val log = CallLogEntity()
                val currentTime = System.currentTimeMillis()
                log.phoneNumber = number
                log.reason = statusReason.reason
                log.id = currentTime - System.currentTimeMillis()
                // No adapter call follows the insert; the list changes only if allCallLogs emits
                // the new row.
                callLogDao.insert(log)
            }
        }
    }



    /**
     * Handles the system contact picker's result. On RESULT_OK with data, it queries the returned
     * contact URI and hands the first row's number, with whitespace removed, to BlockNumberTask. A
     * cancelled pick, missing data or an empty cursor does nothing.
     */
    private class ContactPickResultCallback(private val fragment: CallLogFragment) :
            ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val contactData = result.data!!.data
                // CONTACT_ID is requested as well, but only the NUMBER column is read below.
                val projection = arrayOf(
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                if (contactData != null) {
                    // use is defined on a nullable Closeable, so the cursor is closed even if
                    // reading it throws, and a null result from query passes straight into the
                    // block.
                    fragment.requireActivity().contentResolver.query(
                            contactData,
                            projection,
                            null,
                            null,
                            null
                    ).use { cursor ->
                        val executor = fragment.executor
                        if (cursor != null && cursor.moveToFirst()) {
                            val columnIndex =
                                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            var number = cursor.getString(columnIndex)
                            // Every whitespace character is removed, so "012 345 6789" becomes
                            // "0123456789"; dashes and parentheses are kept.
                            number = number.replace("\\s".toRegex(), "")
                            // The database work goes to the single-thread executor, keeping it off
                            // the main thread.
                            executor.execute(BlockNumberTask(fragment, number))
                        }
                    }
                }
            }
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Constructed with the view's context before the view models are fetched; the instance is
        // not kept.
        CallLogDatabaseWorker(requireView().context)
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes each view model to the fragment, so a recreated view gets
        // the same instances. The null checks only skip the lookup when the fields are already
        // set.
        if (callLogViewModel == null) {
            callLogViewModel = ViewModelProvider(this).get(CallLogViewModel::class.java)
        }
        if (blackListViewModel == null) {
            blackListViewModel = ViewModelProvider(this).get(BlackListViewModel::class.java)
        }
        if (whiteListViewModel == null) {
            whiteListViewModel = ViewModelProvider(this).get(WhiteListViewModel::class.java)
        }
        // Adapter actions go straight to the view models: block and whitelist wrap the number in a
        // new entity, and delete passes the row as it is.
        adapter =
                CallLogRecyclerViewAdapter(
                        callList,
                        object : CallLogRecyclerViewAdapter.OptionsMenuClickListener {
                            override fun onBlock(phoneNumber: String) {
                                blackListViewModel?.moveToBlackList(BlackListEntity(phoneNumber))
                            }

                            override fun onWhitelist(phoneNumber: String) {
                                whiteListViewModel?.moveToWhiteList(WhiteListEntity(phoneNumber))
                            }

                            override fun onDelete(callLogEntity: CallLogEntity) {
                                callLogViewModel?.deleteCallLog(callLogEntity)
                            }
                        },
                        requireActivity(), contactsWorker)
        // emptyView lives in the companion object, so every instance of this fragment shares it,
        // each onViewCreated overwrites it and onDestroyView clears it.
        emptyView = view.findViewById(R.id.empty_view)

        // Each tap builds a fresh chooser sheet. An exception thrown while building it is printed,
        // and the tap does nothing more.
        val fab = view.findViewById<ImageView>(R.id.add_button)
        fab.setOnClickListener {
            try {
                val fabSheet = BottomSheetDialog(requireActivity(), R.style.SheetDialog)
                fabSheet.setContentView(R.layout.add_call_log_fab_bottom_modal )
                val singleInputNumber =
                        fabSheet.findViewById<LinearLayout>(R.id.type_single_number)
                val selectContact = fabSheet.findViewById<LinearLayout>(R.id.select_contact)

                // Both option ids are found with !!, so the layout must contain them or setup
                // throws into the outer catch.
                singleInputNumber!!.setOnClickListener {
                    fabSheet.dismiss()
                    val sheet = BottomSheetDialog(requireActivity(), R.style.SheetDialog)
                    sheet.setContentView(R.layout.add_by_number)
                    // The ad is requested and fl_native_ad is filled when it arrives; the sheet is
                    // shown without waiting for it.
                    NativeUtils.getInstance().requestAd(object : NativeUtils.NativeAdFailedListener {
                                override fun onNativeAdReady(ad: NativeAd) {
                                    Utils.populateNativeAd(
                                            activity,
                                            ad,
                                            sheet.findViewById<FrameLayout>(R.id.fl_native_ad)
                                    )
                                }
                            }, true)

                    val number = sheet.findViewById<EditText>(R.id.number)
                    val confirmNumberEdittext =
                            sheet.findViewById<EditText>(R.id.confirm_number)

                    val cancel = sheet.findViewById<TextView>(R.id.cancel)
                    val addNumberFromNum =
                            sheet.findViewById<TextView>(R.id.add_number_from_num)

                    // Validation example: number "0123456789" with confirm "0123456789" passes.
                    // Confirm "012345678" fails the length check first, so mismatched nine-digit
                    // input shows the 10-digit toast, not the mismatch toast.
                    addNumberFromNum!!.setOnClickListener {
                        val numberString = number!!.text.toString()
                        val confirmNumber = confirmNumberEdittext!!.text.toString()
                        // Both fields must be non-empty and equal. The value that gets
                        // length-checked and stored is the one from the confirm field.
                        if (numberString.isEmpty()) {
                            Toast.makeText(requireActivity(), R.string.number_is_required, Toast.LENGTH_SHORT).show()
                        } else if (confirmNumber.isEmpty()) {
                            Toast.makeText(requireActivity(), R.string.confirm_number_required, Toast.LENGTH_SHORT).show()
                        } else {
                            if (confirmNumber.length != 10) {
                                Toast.makeText(requireActivity(), resources.getString(R.string.number_should_be_10_digits), Toast.LENGTH_SHORT).show()

                            } else if (confirmNumber != numberString) {
                                Toast.makeText(requireActivity(), R.string.numbers_do_not_match, Toast.LENGTH_SHORT).show()
                            }  else {
                                // Runs the same trim, duplicate check and insert as
                                // BlockNumberTask, but the duplicate toast text is fixed here. A
                                // successful insert dismisses the sheet, while on a duplicate the
                                // sheet stays open for another try.
                                executor.execute {
                                    val statusReason = CallStatusReason()
                                    statusReason.reason = CallStatusReason.Reason.NONE
                                    val database =
                                            CallLogDatabase.getInstance(requireActivity())
                                    val callLogDao = database.callLogDao
                                    val count = callLogDao.count()
                                    if (count > 5000) {
                                        callLogDao.deleteAllButNewest(5000)
                                    }
                                    val isAlreadyListedNumber =
                                            callLogDao.isNumberListed(confirmNumber)
                                    if (isAlreadyListedNumber) {
                                        try {
                                            Thread.sleep(100)
                                        } catch (e: InterruptedException) {
                                            e.printStackTrace()
                                        }
                                        handler.post { Toast.makeText(requireActivity(), "Already blocked!", Toast.LENGTH_SHORT).show() }
                                    } else {
                                        val log = CallLogEntity()
                                        val currentTime = System.currentTimeMillis()
                                        log.phoneNumber = confirmNumber
                                        log.reason = statusReason.reason
                                        log.id = currentTime - System.currentTimeMillis()
                                        callLogDao.insert(log)
                                        sheet.dismiss()
                                    }
                                }
                            }
                        }
                    }
                    // Cancel closes the sheet without storing anything.
                    cancel!!.setOnClickListener { sheet.dismiss() }
                    sheet.show()
                }

                // The system picker is tried first, and its result returns to the callback
                // registered in onViewCreated.
                selectContact!!.setOnClickListener {
                    fabSheet.dismiss()
                    try {

                        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                        // launch throws ActivityNotFoundException when no app handles ACTION_PICK
                        // on contacts, which sends control to the in-app list below.
                        contactPickerLauncher!!.launch(contactPickerIntent)

                    } catch (e: ActivityNotFoundException) {
                        // No contact picker available: load the contacts into an in-app list instead.
                        val context = activity ?: return@setOnClickListener

                        // Kept in a field so onItemClick can dismiss it after a successful insert.
                        bottomSheet = BottomSheetDialog(context, R.style.SheetDialog)
                        bottomSheet?.setContentView(R.layout.select_contact)
                        val noData = bottomSheet?.findViewById<TextView>(R.id.no_data)
                        val search = bottomSheet?.findViewById<EditText>(R.id.search_bar)
                        val progressBar = bottomSheet?.findViewById<ProgressBar>(R.id.loading)
                        val contactList = bottomSheet?.findViewById<RecyclerView>(R.id.contact_list)

                        contactList?.layoutManager = LinearLayoutManager(context)

                        progressBar?.visibility = View.VISIBLE

                        // Runs on the main thread after loading. With at least one contact it
                        // builds a new ContactListAdapter over the shared contacts list; with none
                        // it shows no_data. The spinner is hidden either way.
                        val uiUpdate = Runnable {
                            if (contacts.size > 0) {

                                noData?.visibility = View.GONE
                                contactListAdapter = ContactListAdapter()
                                contactListAdapter?.activity = activity
                                contactListAdapter?.items = contacts
                                contactListAdapter?.itemListener = this@CallLogFragment
                                contactList?.adapter = contactListAdapter
                            } else {
                                noData?.visibility = View.VISIBLE
                            }
                            progressBar?.visibility = View.GONE
                        }

                        // Cleared before the thread starts so a reopened sheet does not keep the
                        // previous load's entries.
                        contacts.clear()
                        loadThread = object : Thread() {
                            override fun run() {
                                // Returns without touching the UI if interrupted before starting
                                // or if the fragment is detached; the spinner then stays visible.
                                if (isInterrupted || activity == null){
                                    return
                                }
                                val contentResolver = requireActivity().contentResolver
                                var cursor: Cursor? = null
                                var phones: Cursor? = null
                                try {

                                    // Lists every contact. For each one whose HAS_PHONE_NUMBER is
                                    // above zero, a second query fetches its phone rows.
                                    cursor = contentResolver.query(
                                            ContactsContract.Contacts.CONTENT_URI,
                                            null,
                                            null,
                                            null,
                                            null
                                    )

                                    if (cursor != null && cursor.count > 0) {
                                        while (cursor.moveToNext()) {
                                            val id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                                            var name: String? = null

                                            name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                                            if (cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                                                phones = contentResolver.query(
                                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                                        null,
                                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                                        arrayOf(id),
                                                        null
                                                )
                                                var phoneNumber: String? = null
                                                // Only the last phone row survives the loop, so a
                                                // contact with numbers A then B is listed once, with
                                                // B. A contact whose phone query yields no rows is
                                                // still added, with a null number.
                                                while (phones != null && phones.moveToNext()) {
                                                    phoneNumber = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                                }
                                                // Each per-contact cursor is closed here; the
                                                // finally block covers the one left open if the loop
                                                // threw first.
                                                phones?.close()
                                                val callModel = CallModel()
                                                callModel.name = name
                                                callModel.number = phoneNumber
                                                contacts.add(callModel)
                                            }
                                        }
                                    }

                                } catch (e: Exception) {
                                    // A failure stops loading but keeps the contacts read so far,
                                    // and the finally block still posts uiUpdate.
                                    e.printStackTrace()
                                } finally {
                                    cursor?.close()
                                    phones?.close()
                                    // uiUpdate is posted only while the fragment is attached;
                                    // after detaching, the spinner and list are left as they are.
                                    if (activity != null) {
                                        requireActivity().runOnUiThread(uiUpdate)
                                    }
                                }
                            }
                        }
                        loadThread?.start()
                        search?.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                    s: CharSequence,
                                    start: Int,
                                    count: Int,
                                    after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                    s: CharSequence,
                                    start: Int,
                                    before: Int,
                                    count: Int
                            ) {
                                // Example: typing "ann" quickly cancels the runs for "a" and "an",
                                // so one filter runs, 300 ms after the last key.
                                if (pendingSearch != null) {
                                    handler.removeCallbacks(pendingSearch!!)
                                }

                                // Filtering is debounced by 300 ms.
                                pendingSearch = Runnable {
                                    // Keystrokes do nothing before a non-empty load finishes,
                                    // since the adapter is only created then.
                                    if (contactListAdapter == null) {
                                        return@Runnable
                                    }
                                    val length = s.length
                                    if (length > 0) {
                                        // Matching is a case-insensitive substring test on the
                                        // name only; numbers are not searched and contacts with a
                                        // null name never match. Example: "an" matches names
                                        // containing "Han" or "ANT".
                                        val searchText = s.toString().lowercase(Locale.getDefault())
                                        val filteredList = ArrayList<CallModel>()
                                        for (data in contacts) {
                                            if (data.name != null && data.name.lowercase(Locale.getDefault())
                                                            .contains(searchText)
                                            ) {
                                                filteredList.add(data)
                                            }
                                        }
                                        contactListAdapter!!.items = filteredList
                                        contactListAdapter!!.itemListener = this@CallLogFragment
                                    } else {
                                        // Empty text restores the full list by pointing the
                                        // adapter back at the shared contacts list.
                                        contactListAdapter!!.items = contacts
                                        contactListAdapter!!.itemListener = this@CallLogFragment
                                    }
                                    contactListAdapter!!.notifyDataSetChanged()
                                }
                                handler.postDelayed(pendingSearch!!, 300)
                            }

                            override fun afterTextChanged(s: Editable) {}
                        })

                        // The cancel icon interrupts the loader and closes the sheet.
                        bottomSheet?.findViewById<ImageView>(R.id.cancel_search)?.setOnClickListener {
                            loadThread?.interrupt()
                            bottomSheet?.dismiss()
                        }

                        bottomSheet?.show()
                    }
                }
                fabSheet.show()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The blocked-only setting is read once each time the view is created; prefs is forced
        // non-null.
        adapter.filterBlocked =
                blockerPreference.prefs!!.getBoolean("need_show_only_blocked_calls", false)
        recyclerView = view.findViewById(R.id.rv_call_log)
        recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
        recyclerView!!.adapter = adapter
        if (callLogViewModel != null) {
            val calls = callLogViewModel!!.allCallLogs
            // If allCallLogs is null, nothing is observed and the empty view keeps its layout
            // visibility.
            if (calls != null) {
                calls.observe(
                        getViewLifecycleOwner(), Observer { callModels ->
                    adapter.allCalls = callModels
                    adapter.applyFilter()
                    if (callModels.size > 0) {
                        emptyView!!.visibility = View.GONE
                    } else {
                        emptyView!!.visibility = View.VISIBLE
                    }
                })
            }
        }
        // Lets the list's rows raise a context menu for this fragment.
        registerForContextMenu(recyclerView!!)
        // Registered each time the view is created, overwriting the field, so the contact option
        // depends on onViewCreated having run.
        contactPickerLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ContactPickCallback(this)
        )
    }

    /**
     * Called when a contact in the fallback sheet is tapped. It runs the same trim, duplicate
     * check and insert on the executor with the contact's number, which is null for a contact with
     * no phone rows. After an insert it dismisses the sheet, and on a duplicate it shows a
     * fixed-text toast.
     */
    override fun onItemClick(callModel: CallModel) {
        executor.execute {
            val statusReason = CallStatusReason()
            statusReason.reason = CallStatusReason.Reason.NONE
            val database = CallLogDatabase.getInstance(requireActivity())
            val callLogDao = database.callLogDao
            val count = callLogDao.count()
            if (count > 5000) {
                callLogDao.deleteAllButNewest(5000)
            }
            val isAlreadyListedNumber = callLogDao.isNumberListed(callModel.number)
            if (isAlreadyListedNumber) {
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                handler.post { Toast.makeText(requireActivity(), "Already blocked!", Toast.LENGTH_SHORT).show() }
            } else {
                val callLogEntity = CallLogEntity()
                val currentTime = System.currentTimeMillis()
                callLogEntity.phoneNumber = callModel.number
                callLogEntity.reason = statusReason.reason
                callLogEntity.id = currentTime - System.currentTimeMillis()
                callLogDao.insert(callLogEntity)
                bottomSheet?.dismiss()
            }
        }
    }

    companion object {
        /**
         * Set in onViewCreated and read with !! by the observer, so it must be non-null whenever
         * an emission arrives.
         */
        var emptyView: TextView? = null
    }
}
