/*
 * Shows a program's courses as swipeable pages in a ViewPager and keeps them in step with a
 * presenter that pushes Loading, Error or Content models. The target course comes from the launch
 * Intent, and the selected page index is kept in currentItem. That index is updated by page
 * swipes, by a finished player run, and by saved instance state, and it is handed back to the
 * presenter on each resume or retry. Confirmation popups for webinar or classroom redirection
 * store their target in fields first. The presenter is only called after onPopupResult reports a
 * positive answer.
 */
package com.m360.android.ui.program.modules.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.m360.android.R
import com.m360.android.classroom.ui.ClassroomFragment
import com.m360.android.databinding.ProgramModulesActivityBinding
import com.m360.android.design.Popup
import com.m360.android.ui.course.view.CourseFragment
import com.m360.android.ui.program.modules.ProgramModulesContract
import com.m360.android.ui.program.modules.model.ProgramModulesUiModel
import com.m360.android.util.extensions.addWindowInsetToTopMargin
import com.m360.android.util.extensions.extra
import com.m360.mobile.classroom.navigation.ClassroomNavigator
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.design.PopupUiModel
import com.m360.mobile.program.core.entity.Geocode
import com.m360.mobile.util.Either
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements the presenter's View contract and receives callbacks from classroom fragments,
 * popups, the pager and course fragments' language selection.
 */
class ProgramModulesActivity : AppCompatActivity(), ProgramModulesContract.View, ClassroomFragment.Listener,
    Popup.Listener, ViewPager.OnPageChangeListener, CourseFragment.LanguageDelegate {

    companion object {
        private const val KEY_CURRENT_ITEM = "currentItem"
        private const val NO_POSITION = -1

        private const val EXTRA_PROGRAM_ID = "programId"
        private const val EXTRA_COURSE_ID = "courseId"
        private const val EXTRA_MODULE_POSITION = "modulePosition"

        private const val REQUEST_CODE_WEBINAR = 5349
        private const val REQUEST_CODE_CLASSROOM = 95783
        private const val REQUEST_CODE_ERROR = 4041

        /**
         * courseId and modulePosition are optional, so a caller passes whichever identifies the
         * course to open, or both.
         */
        fun createIntent(context: Context, programId: String, courseId: String? = null, modulePosition: Int? = null) : Intent {
            return Intent(context, ProgramModulesActivity::class.java)
                .apply {
                    putExtra(EXTRA_PROGRAM_ID, programId)
                    putExtra(EXTRA_COURSE_ID, courseId)
                    putExtra(EXTRA_MODULE_POSITION, modulePosition)
                }
        }
    }

    private val programId: String by extra(EXTRA_PROGRAM_ID)
    private val courseId: String? by extra(EXTRA_COURSE_ID)
    private val modulePosition: Int? by extra(EXTRA_MODULE_POSITION)

    /**
     * courseId wins over modulePosition. For example, courseId "abc" with modulePosition 2 gives
     * First("abc"). If both are null, error throws IllegalStateException every time the presenter
     * is started.
     */
    private val courseIdOrModulePosition: Either<String, Int>
        get() = when {
            courseId != null -> Either.First(requireNotNull(courseId))
            modulePosition != null -> Either.second(requireNotNull(modulePosition))
            else -> error("Course not in module")
        }

    private val classroomNavigator: ClassroomNavigator by inject { parametersOf(this) }
    /**
     * Koin's inject resolves lazily, so the presenter is built on first use, which is in onResume
     * or an error retry. It receives this activity as its view, the lifecycle scope and the
     * navigator.
     */
    private val presenter: ProgramModulesContract.Presenter by inject { parametersOf(this, lifecycleScope, classroomNavigator) }

    /**
     * Holds the pager index to restore, or null when none is known yet.
     */
    private var currentItem: Int? = null
    private var webinarUrl: String? = null
    private var classroomGeocode: Geocode? = null
    private var classroomAddress: String? = null

    private lateinit var binding : ProgramModulesActivityBinding

    private val coursesAdapter by lazy { CoursesAdapter(supportFragmentManager, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A saved value of 3 becomes 3. A missing key yields NO_POSITION (-1), which takeIf
            // turns into null.
            currentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM, NO_POSITION).takeIf {
                it != NO_POSITION
            }
        }
        setTransparentStatusBar()
        binding = initView()
    }

    private fun setTransparentStatusBar() {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // The infix calls evaluate left to right. The light status bar bit is flipped from its
            // current state, then layout-fullscreen is set.
            decorView.systemUiVisibility = decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            // Semi-transparent black
            statusBarColor = 0x61000000
        }
    }

    private fun initView() : ProgramModulesActivityBinding {
        val binding = ProgramModulesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backView.setOnClickListener { finish() }
        binding.backView.addWindowInsetToTopMargin()
        binding.errorView.setOnActionButtonClickListener {
            // Retrying reuses the same arguments as onResume, including the page the user was on.
            presenter.start(programId, courseIdOrModulePosition, currentItem)
        }
        binding.contentView.adapter = coursesAdapter
        binding.contentView.addOnPageChangeListener(this)
        // The progress view is bound to the pager so it tracks the visible page.
        binding.programProgressView.setupWithViewPager(binding.contentView)
        return binding
    }

    override fun onResume() {
        super.onResume()
        // Starting on every resume reloads the data after returning from another screen. It also
        // carries a currentItem that onActivityResult may have advanced.
        presenter.start(programId, courseIdOrModulePosition, currentItem)
    }

    /**
     * Both the back view and the clear-stack result end here, so every exit plays the slide-out
     * animation.
     */
    public override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun setUiModel(uiModel: ProgramModulesUiModel) {
        when (uiModel) {
            ProgramModulesUiModel.Loading -> setLoading()
            ProgramModulesUiModel.Error -> setError()
            is ProgramModulesUiModel.Content -> setContent(uiModel)
        }
    }

    private fun setLoading() {
        binding.loading.root.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
        binding.contentView.visibility = View.GONE
    }

    private fun setError() {
        binding.loading.root.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.contentView.visibility = View.GONE
    }

    private fun setContent(uiModel: ProgramModulesUiModel.Content) {
        binding.loading.root.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
        coursesAdapter.setModules(uiModel.modules)
        // The page change runs from the view's message queue after setModules has returned. Its
        // smooth scroll then fires onPageSelected with the same index that is stored just below.
        binding.contentView.post {
            binding.contentView.setCurrentItem(uiModel.currentItem, true)
        }
        currentItem = uiModel.currentItem
    }

    override fun onStartClick(uiModel: ClassroomUiModel) {
        presenter.onStartModule(uiModel)
    }

    override fun onAddToCalendarClick(uiModel: ClassroomUiModel) {
        presenter.onAddToCalendar(uiModel)
    }

    override fun askForRedirectionToWebinar(url: String) {
        // The URL is kept because the popup answer arrives later through onPopupResult.
        webinarUrl = url
        val description = getString(R.string.dialog_leave_application_description_webinar, url)
        val uiModel = PopupUiModel(description = description, firstButtonText = "cancel", isCancelable = true, requestCode = REQUEST_CODE_WEBINAR)
        Popup.show(this, uiModel)
    }

    override fun askForRedirectionToClassroom(
        geocode: Geocode,
        address: String
    ) {
        // Geocode and address are kept for the same deferred confirmation as the webinar URL.
        classroomGeocode = geocode
        classroomAddress = address
        val description = getString(R.string.dialog_leave_application_description_classroom)
        val uiModel = PopupUiModel(description = description, firstButtonText = "cancel", isCancelable = true, requestCode = REQUEST_CODE_CLASSROOM)
        Popup.show(this, uiModel)
    }

    override fun showError(error: String) {
        // With no matching branch in onPopupResult, this popup only informs the user.
        val uiModel = PopupUiModel(description = error, isCancelable = true, requestCode = REQUEST_CODE_ERROR)
        Popup.show(this, uiModel)
    }

    override fun onLanguageSelected(language: String) {
        presenter.onLanguageSelected(language)
    }

    override fun onPopupResult(requestCode: Int, resultCode: Int) {
        // Only a positive answer (1) triggers the redirection
        if (resultCode != Popup.RESULT_POSITIVE) return
        when (requestCode) {
            REQUEST_CODE_WEBINAR -> {
                webinarUrl?.let { url ->
                    presenter.onRedirectionToWebinarConfirmed(url)
                }
            }
            REQUEST_CODE_CLASSROOM -> {
                // If either stored value is null, the method returns without calling the
                // presenter.
                presenter.onRedirectionToClassroomConfirmed(classroomGeocode ?: return, classroomAddress ?: return)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) { /* Do nothing */ }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* Do nothing */ }

    override fun onPageSelected(position: Int) {
        // Records every selection, whether it comes from a swipe or from setContent, so the next
        // start and saved state use it.
        currentItem = position
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When currentItem is null, the key is not written. onCreate then reads NO_POSITION and
        // leaves currentItem null.
        outState.putInt(KEY_CURRENT_ITEM, currentItem ?: return)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A player run that finished its course or SCORM content moves the index one page forward.
        // The onResume that follows then starts the presenter on the next module.
        if (requestCode == CourseFragment.REQUEST_PLAYER && isCourseFinishedInPlayer(data)) {
            currentItem = currentItem!! + 1
        } else if (data?.getBooleanExtra("extra_clear_stack", false) == true) {
            finish()
        }
    }

    /**
     * Either finished flag counts, and a null Intent counts as not finished.
     */
    private fun isCourseFinishedInPlayer(data: Intent?): Boolean {

        if (data == null) return false
        return data.getBooleanExtra("extra_course_finished_in_player", false) ||
                data.getBooleanExtra("extra_scorm_finished_in_player", false)
    }
}
