/*
 * Builds section title rows in code as a full-width TextView with uppercase 14 sp text and
 * vertical padding from resources. Horizontal padding stays 0 until setHorizontalPaddingRes sets
 * it, and bind only replaces the text.
 */
package com.m360.android.design.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.R

/**
 * A list row holding a section's title.
 */
class SectionTitleViewHolder private constructor(private val titleView: TextView) : RecyclerView.ViewHolder(titleView) {

    companion object {
        fun create(parent: ViewGroup): SectionTitleViewHolder {
            val textView = TextView(parent.context).apply {
                // RecyclerView.LayoutParams is used because the TextView itself is the row's root
                // view.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                val padding = resources.getDimensionPixelSize(R.dimen.design_list_item_vertical_padding)
                setPadding(0, padding, 0, padding)
                setTextColor(ContextCompat.getColor(context, R.color.design_section_title))
                textSize = 14f
                isAllCaps = true
            }
            return SectionTitleViewHolder(textView)
        }
    }

    fun setHorizontalPaddingRes(@DimenRes res: Int) {
        val padding = titleView.resources.getDimensionPixelSize(res)
        // Top and bottom padding are kept; the value goes on start and end, which follow the
        // layout direction.
        titleView.setPaddingRelative(padding, titleView.paddingTop, padding, titleView.paddingBottom)
    }

    fun bind(title: String) {
        titleView.text = title
    }
}
