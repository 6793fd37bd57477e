/*
 * Shows the agenda as rows of one or two text views, with the kind of row chosen from the runtime
 * class of each item in a list of Any. setItems replaces the whole list and refreshes every row.
 * The view type is the ordinal of ItemViewType, and onCreateViewHolder makes every row as a
 * vertical LinearLayout. Taps go to the listener together with the bound item.
 */
package com.m360.android.ui.program.main.view

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.ui.program.main.model.CourseResult
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.design.TrainingProgress
import com.m360.mobile.design.TrainingUiModel

/**
 * The program's agenda: course cards, classroom/webinar cards, results and spacers.
 */
class ProgramModulesAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onTrainingClick(trainingUiModel: TrainingUiModel)
        fun onClassroomClick(classroomUiModel: ClassroomUiModel)
        fun onSlotDescriptionClick(classroomUiModel: ClassroomUiModel)
    }

    enum class ItemViewType { COURSE, NON_COURSE_MODULE, RESULT, SPACER }

    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The ordinals give type 0 for TrainingUiModel, 1 for ClassroomUiModel, 2 for CourseResult and
     * 3 for anything else, which is shown as an empty spacer.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is TrainingUiModel -> ItemViewType.COURSE
        is ClassroomUiModel -> ItemViewType.NON_COURSE_MODULE
        is CourseResult -> ItemViewType.RESULT
        else -> ItemViewType.SPACER
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Spacers have no children, so this minimum height in pixels is all they show.
            minimumHeight = 16
            if (viewType != ItemViewType.SPACER.ordinal) {
                addView(TextView(context).apply { textSize = 16f })
                addView(TextView(context))
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as LinearLayout
        // A spacer has no first child, so binding one stops here.
        val title = view.getChildAt(0) as? TextView ?: return
        val detail = view.getChildAt(1) as TextView
        when (val item = items[position]) {
            is TrainingUiModel -> {
                title.text = item.courseName
                val progress = when (val progress = item.progress) {
                    is TrainingProgress.Progress -> "${progress.progress} %"
                    is TrainingProgress.Status -> progress.text
                    null -> null
                }
                // Example: a user name, a duration and a progress of 40 give "name · duration · 40
                // %"; a missing part is dropped together with its separator.
                detail.text = listOfNotNull(item.userName, item.courseDuration, progress).joinToString(" · ")
                view.isEnabled = item.enabled
                view.setOnClickListener { listener.onTrainingClick(item) }
            }
            is ClassroomUiModel -> {
                title.text = item.title
                title.setOnClickListener { listener.onClassroomClick(item) }
                // Only the first slot is shown; with no slots the detail text is empty.
                val slot = item.slots.firstOrNull()
                detail.text = listOfNotNull(slot?.address, slot?.date).joinToString("\n")
                detail.setOnClickListener { listener.onSlotDescriptionClick(item) }
            }
            is CourseResult -> {
                title.text = item.result
                detail.visibility = View.GONE
            }
        }
    }
}
