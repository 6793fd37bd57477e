package com.m360.android.ui.program.modules.view

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.m360.android.classroom.ui.ClassroomFragment
import com.m360.android.ui.course.view.CourseFragment
import com.m360.android.ui.program.modules.model.CourseModuleUiModel
import com.m360.mobile.design.ClassroomUiModel

/**
 * One page per module: a course page or a classroom page.
 */
class CoursesAdapter(
    fragmentManager: FragmentManager,
    private val listener: ClassroomFragment.Listener,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var modules: List<Any> = emptyList()

    fun setModules(modules: List<Any>) {
        this.modules = modules
        notifyDataSetChanged()
    }

    override fun getCount() = modules.size

    override fun getItem(position: Int): Fragment = when (val module = modules[position]) {
        is CourseModuleUiModel -> CourseFragment.newInstance(module.courseId, module.title, module.language, module.languages)
        else -> ClassroomFragment.newInstance((module as ClassroomUiModel).id)
    }

    /** A classroom page gets its module and the listener here, also when the pager restored it. */
    override fun instantiateItem(container: ViewGroup, position: Int): Any = super.instantiateItem(container, position).also { page ->
        if (page is ClassroomFragment) {
            page.module = modules[position] as ClassroomUiModel
            page.listener = listener
        }
    }

    /** Pages are rebuilt when the modules change (another language, for instance). */
    override fun getItemPosition(item: Any) = POSITION_NONE
}
