/*
 * Shows a classroom session in Compose. The host may set module and listener; while module is set,
 * start and add-to-calendar buttons appear and report to listener. Below them, the presenter's UI
 * model picks a loading, error or content view. Content shows the session card and one row per
 * slot, and location taps go to the injected LocationNavigator. newInstance stores the session id
 * that starts the presenter.
 */
package com.m360.android.classroom.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.m360.android.R
import com.m360.android.classroom.ui.view.SlotView
import com.m360.android.classroom.ui.view.session.SessionCard
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.classroom.navigation.LocationNavigator
import com.m360.mobile.classroom.ui.ClassroomPresenter
import com.m360.mobile.classroom.ui.ClassroomUiModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.m360.mobile.design.ClassroomUiModel as ClassroomModuleUiModel

/**
 * A classroom session: its card with the register action, then its slots with their status and RSVP.
 */
class ClassroomFragment : Fragment() {

    /** The program screen hosting a classroom module. */
    interface Listener {
        fun onStartClick(uiModel: ClassroomModuleUiModel)
        fun onAddToCalendarClick(uiModel: ClassroomModuleUiModel)
    }

    /**
     * The session id comes from the arguments set by newInstance. The cast fails if the fragment
     * was created without them.
     */
    private val presenter by presenterInViewModel<ClassroomPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start(requireArguments().getString(ARG_SESSION_ID) as String) },
    )
    /**
     * Resolved on first use with the host activity, so it must first be read while the fragment is
     * attached.
     */
    private val locationNavigator: LocationNavigator by inject { parametersOf(requireActivity()) }

    /** The program's module this page shows, with its start and calendar buttons, and who hears them. */
    var module: ClassroomModuleUiModel? by mutableStateOf(null)
    /**
     * This is a plain field, not Compose state: a new listener is read at the next click, and
     * while it is null the buttons do nothing.
     */
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            setContent {
                M360Theme {
                    val uiModel by presenter.uiModel.collectAsState()
                    Column {
                        // module is Compose state, so setting it from the host recomposes and
                        // shows or hides these buttons.
                        module?.let { module ->
                            M360Button(onClick = { listener?.onStartClick(module) }, text = module.actionText)
                            M360Button(onClick = { listener?.onAddToCalendarClick(module) }, text = stringResource(R.string.add_to_calendar))
                        }
                        // Copying the delegated uiModel into a local lets each branch smart-cast
                        // it.
                        when (val model = uiModel) {
                            is ClassroomUiModel.Loading -> LoadingView()
                            is ClassroomUiModel.Error -> ErrorPlaceholderView(model.error, presenter::onRetry)
                            is ClassroomUiModel.Content -> Column(Modifier.verticalScroll(rememberScrollState()).padding(8.dp)) {
                                // with makes the session's fields usable unqualified as arguments.
                                with(model.session) {
                                    SessionCard(
                                        title = title,
                                        hasStarted = hasStarted,
                                        timeBeforeStartingText = timeBeforeStartingText,
                                        date = date,
                                        remainingSeats = remainingSeats,
                                        actionTitle = actionTitle,
                                        action = action,
                                    )
                                }
                                // Each slot entry destructures into the slot and its RSVP, and
                                // location taps go to the navigator.
                                model.slots.forEach { (slot, rsvp) -> SlotView(slot, rsvp, locationNavigator::navigate) }
                            }
                        }
                    }
                }
            }
        }

    companion object {
        private const val ARG_SESSION_ID = "sessionId"

        /**
         * The id travels in the arguments, so a fragment recreated by the system still finds it.
         */
        fun newInstance(sessionId: String) = ClassroomFragment().apply {
            arguments = Bundle().apply { putString(ARG_SESSION_ID, sessionId) }
        }
    }
}
