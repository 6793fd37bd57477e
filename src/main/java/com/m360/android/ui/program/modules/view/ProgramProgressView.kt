/*
 * Shows the current page of a ViewPager as a one-based position over the page count.
 */
package com.m360.android.ui.program.modules.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * The position of the shown module among the program's modules ("2/5").
 */
class ProgramProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    /**
     * The text refreshes on page selection, on adapter swap, and on data changes of the adapter
     * present at setup; it is not set until one of these fires. With current item 1 of 5 pages it
     * shows 2/5.
     */
    fun setupWithViewPager(viewPager: ViewPager) {
        val update = { text = "${viewPager.currentItem + 1}/${viewPager.adapter?.count ?: 0}" }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = update()
        })
        viewPager.addOnAdapterChangeListener { _, _, _ -> update() }
        viewPager.adapter?.registerDataSetObserver(object : android.database.DataSetObserver() {
            override fun onChanged() = update()
        })
    }
}
