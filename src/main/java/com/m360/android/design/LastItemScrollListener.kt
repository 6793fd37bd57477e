package com.m360.android.design

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLastItemVisible on every scroll that leaves the list's last item on screen.
 */
class LastItemScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onLastItemVisible: () -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val itemCount = layoutManager.itemCount
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            onLastItemVisible()
        }
    }
}
