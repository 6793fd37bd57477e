/*
 * Builds the modules pager screen from one layout and keeps its back view, error view, pager,
 * progress view and loading block. The private constructor leaves inflate as the only entry. The
 * loading block is wrapped in its own small binding so callers reach it through loading.root.
 */
package com.m360.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.m360.android.R
import com.m360.android.ui.program.modules.view.ModulesErrorView
import com.m360.android.ui.program.modules.view.ProgramProgressView

/**
 * View binding of layout/program_modules_activity.xml (written by hand: the views the modules pager
 * uses).
 */
class ProgramModulesActivityBinding private constructor(
    val root: FrameLayout,
    val backView: View,
    val errorView: ModulesErrorView,
    val contentView: ViewPager,
    val programProgressView: ProgramProgressView,
    val loading: ProgramModulesLoadingBinding,
) {
    /** View binding of the included layout/program_modules_loading.xml. */
    class ProgramModulesLoadingBinding(val root: View)

    companion object {
        fun inflate(inflater: LayoutInflater): ProgramModulesActivityBinding {
            // The layout is inflated detached, with no parent, so the caller must attach root. The
            // cast requires the layout's top element to be a FrameLayout.
            val root = inflater.inflate(R.layout.program_modules_activity, null, false) as FrameLayout
            return ProgramModulesActivityBinding(
                root = root,
                backView = root.findViewById(R.id.backView),
                errorView = root.findViewById(R.id.errorView),
                contentView = root.findViewById(R.id.contentView),
                programProgressView = root.findViewById(R.id.programProgressView),
                loading = ProgramModulesLoadingBinding(root.findViewById(R.id.loading)),
            )
        }
    }
}
