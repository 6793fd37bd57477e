/*
 * Gives list items fixed margins read from dimension resources, but only to items whose adapter
 * view type is in supportedViewTypes. Start and end follow the list's layout direction.
 */
package com.m360.android.design.list

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the given margins (dimension resources) around the items whose view type is supported.
 */
class MarginItemDecoration(
    resources: Resources,
    @DimenRes startDimension: Int? = null,
    @DimenRes topDimension: Int? = null,
    @DimenRes endDimension: Int? = null,
    @DimenRes bottomDimension: Int? = null,
    private val supportedViewTypes: Collection<Int>,
) : RecyclerView.ItemDecoration() {

    /**
     * A side with no resource gets 0 px; all sizes are fixed at construction.
     */
    private val start = startDimension?.let { resources.getDimensionPixelSize(it) } ?: 0
    private val top = topDimension?.let { resources.getDimensionPixelSize(it) } ?: 0
    private val end = endDimension?.let { resources.getDimensionPixelSize(it) } ?: 0
    private val bottom = bottomDimension?.let { resources.getDimensionPixelSize(it) } ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // With no adapter the view type is null, which is never in the collection, so those items
        // get no margin either.
        if (parent.adapter?.getItemViewType(position) !in supportedViewTypes) return
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // In RTL, start goes on the right: start 8 px and end 16 px give left 16 and right 8.
        outRect.set(if (isRtl) end else start, top, if (isRtl) start else end, bottom)
    }
}
