/*
 * Builds the main screen, which switches between a contacts-only call filtering mode and an
 * all-numbers mode, each with its own layout. The switch state is stored in BlockerPreference
 * under "only_from_contact". On Android Q and later, turning the switch on without the call
 * screening role opens a dialog that launches a role request. handleRoleRequestResult then either
 * shows the contacts layout or turns the switch back off. onCreateView also records a first-run
 * timestamp, wires feedback links for the first days, and loads the region and provider lists from
 * the numbersdb.bin asset into PhoneNumberInfoHelper while its regions are unset.
 */
package com.selnotor.easyblacklist.block.Fragments

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.selnotor.easyblacklist.block.Activites.SettingsActivity
import com.selnotor.easyblacklist.block.BlockerPreference
import com.selnotor.easyblacklist.block.PhoneNumberInfoHelper
import com.selnotor.easyblacklist.block.R
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MainFragment : Fragment() {

    /**
     * Stays null below Android Q. Each use is behind an SDK check or a safe call.
     */
    private var roleManager: RoleManager? = null

    /**
     * Set in onAttach, so it is ready before onCreateView reads it.
     */
    private lateinit var blockerPrefs: BlockerPreference
    /**
     * Assigned in each onCreateView through registerForActivityResult. Only the confirm button of
     * the role dialog launches it.
     */
    private lateinit var roleRequestLauncher: ActivityResultLauncher<Intent>
    private lateinit var contactLayout: LinearLayout
    private lateinit var allNumbersLayout: LinearLayout
    /**
     * handleRoleRequestResult and the dialog's cancel listener set this to false. That fires the
     * change listener, which in turn saves false and shows the all-numbers layout.
     */
    lateinit var onlyFromContactSwitch: SwitchCompat

    override fun onAttach(context: Context) {
        super.onAttach(context)
        blockerPrefs = BlockerPreference(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_main, container, false)

        // Register activity result launcher
        roleRequestLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this::handleRoleRequestResult
        )

        // The role APIs exist only from Android Q, so on older versions roleManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            roleManager = requireContext().getSystemService(Context.ROLE_SERVICE) as RoleManager
        }

        // Initialize GUI isChanged flag in BlockerPreference and set the first start timestamp in prefs
        if (blockerPrefs.prefs.getLong("first_run_timestamp", 0) == 0L) {
            // Runs only on a start where no timestamp is stored yet, since 0 is the read default.
            // gui_is_changed is reset before the timestamp is written.
            blockerPrefs.saveBoolean("gui_is_changed", false)
            // apply() updates the in-memory preferences at once, so the day count below already
            // reads the new timestamp.
            blockerPrefs.prefs.edit().putLong("first_run_timestamp", System.currentTimeMillis()).apply()
        }

        contactLayout = view.findViewById<LinearLayout>(R.id.mode_from_contact)
        allNumbersLayout = view.findViewById<LinearLayout>(R.id.mode_allnumbers)

        // Set listener to settings button
        view.findViewById<ImageView>(R.id.settings_btn).setOnClickListener {
            // Open settings menu
            val intent = Intent(activity, SettingsActivity::class.java);
            startActivity(intent);
        }

        // Set state for only_from_contact switch and its listener
        onlyFromContactSwitch = view.findViewById(R.id.only_from_contact_switch)

        // A saved true is shown as on only if the role is still held; without the role on Q+ it is
        // shown as off. Below Q, a saved true leaves the switch and layouts as the layout XML
        // defines them.
        if (blockerPrefs.prefs.getBoolean("only_from_contact", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Comparing with false sends a null roleManager to the else branch, which shows
                // the switch as on.
                if (roleManager?.isRoleHeld(RoleManager.ROLE_CALL_SCREENING) == false) {
                    onlyFromContactSwitch.isChecked = false
                    contactLayout.visibility = View.GONE
                    allNumbersLayout.visibility = View.VISIBLE
                } else {
                    onlyFromContactSwitch.isChecked = true
                    contactLayout.visibility = View.VISIBLE
                    allNumbersLayout.visibility = View.GONE
                }
            }
        } else {
            onlyFromContactSwitch.isChecked = false
            contactLayout.visibility = View.GONE
            allNumbersLayout.visibility = View.VISIBLE
        }

        // The listener is attached after the saved state is restored above, so restoring does not
        // save again or open the role dialog.
        onlyFromContactSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // When the role is missing, the dialog is shown and the code still falls
                    // through to save true and show the contacts layout. Only a cancel or a
                    // refused role request turns the switch back off.
                    if (roleManager?.isRoleHeld(RoleManager.ROLE_CALL_SCREENING) == false) {
                        // Dialog asking the user to grant the role
                        val builder = AlertDialog.Builder(activity!!)
                        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                        val dialogView = layoutInflater.inflate(R.layout.set_call_filter, null)
                        builder.setView(dialogView)
                        val dialog = builder.create()
                        val dismissButton = dialogView.findViewById<ImageView>(R.id.call_filter_dialog_dismiss)
                        val confirmButton = dialogView.findViewById<MaterialButton>(R.id.call_filter_confirm_button)

                        // A transparent window background means only the inflated layout's own
                        // background is drawn.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

                        // Closing the dialog without asking for the role turns the switch back off.
                        dialog.setOnCancelListener { onlyFromContactSwitch.isChecked = false }
                        // cancel() is used rather than dismiss() so that the cancel listener above
                        // turns the switch off.
                        dismissButton.setOnClickListener {
                            dialog.cancel()
                        }

                        confirmButton.setOnClickListener {
                            // dismiss() does not fire the cancel listener, so the switch stays on
                            // while the role request is pending.
                            dialog.dismiss()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // roleManager is assigned on Q and later, which the enclosing
                                // check ensures, so the !! does not meet null here.
                                val intent = roleManager!!.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
                                roleRequestLauncher.launch(intent)
                            }
                        }

                        dialog.show()
                    } else if (ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED){
                        // With the role held and READ_CONTACTS granted, the layout is switched
                        // here. The code after the branch then sets the same visibility again
                        // either way.
                        updateLayoutVisibility(isChecked)
                    }
                }
            }
            // Save state into BlockerPreference
            blockerPrefs.saveBoolean("only_from_contact", isChecked)

            // Edit call filtering mode
            if (isChecked) {
                // Each change is mirrored in the layouts, including true while the role dialog is
                // still open.
                contactLayout.visibility = View.VISIBLE
                allNumbersLayout.visibility = View.GONE
            } else {
                contactLayout.visibility = View.GONE
                allNumbersLayout.visibility = View.VISIBLE
            }
        }

        // Number of whole days since the first start
        val currTime = System.currentTimeMillis()
        // Whole days come from integer division. A difference of 431,999,999 ms gives 4, so the
        // links are wired. A difference of 432,000,000 ms gives exactly 5, so they are not.
        val daysSinceFirstRun = (currTime - blockerPrefs.prefs.getLong(
            "first_run_timestamp",
            0
        )) / 1000 / 60 / 60 / 24

        // If app was used for less than 5 days - show the feedback buttons
        if (daysSinceFirstRun < 5) {
            // Only the click listeners depend on the day count; the two views stay in the layout
            // either way.
            view.findViewById<TextView>(R.id.five_star).setOnClickListener { sendFeedback(this) }
            view.findViewById<TextView>(R.id.write_an_open_letter).setOnClickListener { sendFeedback(this) }
        }

        // Load contents of numbersdb.bin file into memory on first call
        val context = requireContext()
        // Any exception while opening or reading the asset is caught and dropped, so the view is
        // still returned.
        try {
            // The lists are static, so the asset is parsed only while regions is still
            // unset.
            if (PhoneNumberInfoHelper.regions == null) {
                // Regions, providers and then the 4-byte count are read in that order from one
                // stream, so this order must match the asset's layout.
                val stream: InputStream = context.assets.open("numbersdb.bin")
                PhoneNumberInfoHelper.regions = PhoneNumberInfoHelper.readStringList(stream)
                PhoneNumberInfoHelper.providers = PhoneNumberInfoHelper.readStringList(stream)
                // Size of the phone info list declared in the header
                val countBytes = ByteArray(4)
                // The count is used only when readFully reports all 4 bytes; otherwise only an
                // error is logged.
                if (PhoneNumberInfoHelper.readFully(stream, countBytes) == 4) {
                    // The count is decoded little-endian: bytes 01 00 00 00 give 1, not
                    // 16,777,216.
                    if (ByteBuffer.wrap(countBytes).order(ByteOrder.LITTLE_ENDIAN).int != 0) {
                        Log.e(
                            "PhoneNumberInfoHelper",
                            "Phone list count mismatch the size of phone list declared in header"
                        )
                    }
                    Log.d(
                        "PhoneNumberInfoHelper",
                        String.format(
                            "Read phone number info: %d regions, %d providers, %d phone info lines",
                            PhoneNumberInfoHelper.regions.size,
                            PhoneNumberInfoHelper.providers.size,
                            0
                        )
                    )
                } else {
                    Log.e("PhoneNumberInfoHelper", "Cannot read the size of phone info list")
                }
                stream.close()
            }
        } catch (e: Exception) {
            // Intentionally left blank
        }

        return view
    }

    // Overrided method to allow change onlyfromcontact after granted R.P.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only on request code 101, and only when the first result is a grant. A denial
        // leaves the layouts unchanged.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateLayoutVisibility(true)
            }
        }
    }

    // Show the layout of the selected call filtering mode
    fun updateLayoutVisibility(isChecked: Boolean) {
        // Sets the same visibility pair as the switch listener but saves nothing to preferences.
        if (isChecked) {
            contactLayout.visibility = View.VISIBLE
            allNumbersLayout.visibility = View.GONE
        } else {
            contactLayout.visibility = View.GONE
            allNumbersLayout.visibility = View.VISIBLE
        }
    }

    // Function to send feedback (email) to developers.
    companion object {
        /**
         * Builds an ACTION_SEND intent with recipient, subject and body extras and shows it
         * through a chooser. activity!! throws if the fragment is not attached to an activity.
         */
        @Suppress("MQ_ANDROID_IMPLICIT_INTENT")
        fun sendFeedback(context: MainFragment) {
            val selectorIntent = Intent(Intent.ACTION_SEND)
            selectorIntent.type = "text/email"
            selectorIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            selectorIntent.putExtra(Intent.EXTRA_SUBJECT, "Simple Call Blocker")
            selectorIntent.putExtra(Intent.EXTRA_TEXT, "Dear ...,")

            context.activity!!.startActivity(
                Intent.createChooser(
                    selectorIntent,
                    "Send Feedback:"
                )
            )
        }
    }

    /**
     * A role refusal turns the switch off, which saves the choice and shows the all-numbers layout.
     */
    private fun handleRoleRequestResult(result: ActivityResult) {
        // callingPkg serves only as a null check on context, so a detached fragment ignores the
        // result.
        val callingPkg = context?.packageName
        if (callingPkg == null) {
            //Ignore action if context==null
            return
        }
        if (context != null) {
            // RESULT_OK means the role was granted. The switch is already on, so only the layout
            // is updated.
            if (result.resultCode == Activity.RESULT_OK) {
                updateLayoutVisibility(true) //requsted role has been given.
            } else {
                onlyFromContactSwitch.isChecked = false
            }
        }
    }

}
