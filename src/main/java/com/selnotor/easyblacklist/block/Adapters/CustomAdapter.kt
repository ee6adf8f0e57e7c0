package com.selnotor.easyblacklist.block.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotor.easyblacklist.block.R

/**
 * onCreateViewHolder inflates a row layout, but onBindViewHolder and getItemCount always throw
 * NullPointerException.
 */
class CustomAdapter :
    RecyclerView.Adapter<CustomAdapter.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder { // Create a new view, which defines the UI of the list item
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.custom_row, viewGroup, false)
        val result = ViewHolder(view)
        // These two text views are looked up but not kept. The ViewHolder holds only the row view.
        val textView: TextView = view.findViewById(R.id.textView)
        val textView2: TextView = view.findViewById(R.id.textView2)
        view.setOnClickListener {

        }
        return result
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder)
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
