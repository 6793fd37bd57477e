/*
 * Shows the attendance sheet for one slot and routes the learner's input back to a presenter. The
 * activity creates the presenter with the slot id taken from its launch intent. It then collects
 * the presenter's UI model as Compose state and passes it to AttendanceSheetView. That view picks
 * among loading, error and content screens, and the content screen picks among check-in,
 * notification and error layouts. Taps go back through callbacks to the presenter, to the location
 * navigator, or to finish.
 */
package com.m360.android.classroom.ui.view.attendancesheet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.m360.android.classroom.R
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.M360ButtonStyle
import com.m360.android.design.compose.M360TopBar
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.classroom.navigation.LocationNavigation
import com.m360.mobile.classroom.navigation.LocationNavigator
import com.m360.mobile.classroom.ui.attendancesheet.AttendanceSheetPresenter
import com.m360.mobile.classroom.ui.attendancesheet.AttendanceSheetUiModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The caller's modifier is applied only to the inner Box, not to the Scaffold, so the top bar
 * always keeps its own full-width modifier and its back arrow calls onBack.
 */
@SuppressLint("ModifierParameterPosition")
@Composable
fun AttendanceSheetView(
    state: State<AttendanceSheetUiModel>,
    onBack: () -> Unit,
    onRestart: () -> Unit,
    onSecretCodeUpdated: () -> Unit,
    onSecretCodeValidated: (secretCode: String) -> Unit,
    onLocation: (LocationNavigation) -> Unit,
    modifier: Modifier = Modifier
) = Scaffold(
    topBar = { M360TopBar(stringResource(R.string.attendance_sheet_title), onBack, Modifier.fillMaxWidth()) }
    ) { paddingValues ->
        Box(
            modifier = modifier
                .background(M360Theme.colors.backgroundApp)
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            // The shadowing val narrows the model so each branch can read its own properties.
            // Content is capped at 544dp wide, centred by the Box, and scrolls vertically. A load
            // error shows a placeholder wired to onRestart, while back stays available from the
            // top bar.
            when (val state = state.value) {
                is AttendanceSheetUiModel.Content -> ContentView(
                    state.state,
                    onBack,
                    onSecretCodeUpdated,
                    onSecretCodeValidated,
                    onLocation,
                    Modifier
                        .widthIn(max = 544.dp)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                )

                is AttendanceSheetUiModel.Loading -> LoadingView()
                is AttendanceSheetUiModel.Error -> ErrorPlaceholderView(state.error, onRestart)
            }
        }
    }

@Composable
private fun ContentView(
    state: AttendanceSheetUiModel.Content.State,
    onBack: () -> Unit,
    onSecretCodeUpdated: () -> Unit,
    onSecretCodeValidated: (secretCode: String) -> Unit,
    onLocation: (LocationNavigation) -> Unit,
    modifier: Modifier = Modifier
) {
    // This inner Error state is separate from the outer AttendanceSheetUiModel.Error. It shows a
    // message with a back button rather than a restart action.
    when (state) {
        is AttendanceSheetUiModel.Content.State.ToCheckIn -> ToCheckInView(
            state,
            onSecretCodeUpdated,
            onSecretCodeValidated,
            onLocation,
            modifier
        )

        is AttendanceSheetUiModel.Content.State.Notification -> NotificationView(state, onBack, onLocation, modifier)
        is AttendanceSheetUiModel.Content.State.Error -> ErrorView(state, onBack, modifier)
    }
}

/**
 * The four digit holders come from remember calls made in a fixed-count loop. The call order stays
 * the same across recompositions, which keeps each remembered value tied to its digit.
 */
@Composable
private fun ToCheckInView(
    toCheckIn: AttendanceSheetUiModel.Content.State.ToCheckIn,
    onSecretCodeUpdated: () -> Unit,
    onSecretCodeValidated: (secretCode: String) -> Unit,
    onLocation: (LocationNavigation) -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.Start
) {
    // One remembered state per digit of the secret code
    val codeStates = List(4) { remember { mutableStateOf<String?>(null) } }
    // The slot header comes first, and any location tap in it is handed to onLocation.
    SlotView(toCheckIn.slot, onLocation, Modifier.fillMaxWidth())

    // CodeInputView receives the same state holders, so a digit it writes recomposes this Column
    // and recomputes isFilled below.
    CodeInputView(codeStates, toCheckIn.error, onSecretCodeUpdated, Modifier.fillMaxWidth())
    // This is true only when every holder is non-null and non-empty. For example, "1", "2", null,
    // "4" gives false, and that result is passed to SignatureView.
    val isFilled = codeStates.all { !it.value.isNullOrEmpty() }

    // onValid joins the four values in order with no separator, so "1", "2", "3", "4" becomes
    // "1234". Any null becomes an empty string through orEmpty.
    SignatureView(
        toCheckIn.studentFirstName,
        isFilled,
        onValid = {
            val secretCode = codeStates.joinToString("") { it.value.orEmpty() }
            onSecretCodeValidated(secretCode)
        },
        Modifier.fillMaxWidth()
    )
}

/**
 * The minimum height gives the Column a floor, so the weighted NotificationsView fills the
 * remaining space and the back button sits under it.
 */
@Composable
private fun NotificationView(
    notification: AttendanceSheetUiModel.Content.State.Notification,
    onBack: () -> Unit,
    onLocation: (LocationNavigation) -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier.heightIn(min = 400.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    SlotView(notification.slot, onLocation, Modifier.fillMaxWidth())
    NotificationsView(
        notification.titleIcon,
        notification.title,
        notification.text,
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .weight(1f)
    )
    BackButton(onBack)
}

/**
 * This uses the same layout as NotificationView but has no slot header and a lower minimum height
 * of 300dp.
 */
@Composable
private fun ErrorView(
    error: AttendanceSheetUiModel.Content.State.Error,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier.heightIn(min = 300.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    NotificationsView(
        error.titleIcon,
        error.title,
        error.text,
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .weight(1f)
    )
    BackButton(onBack)
}

/**
 * This is shared by the notification and error layouts. In the activity, onBack is bound to
 * finish, so pressing it closes the screen.
 */
@Composable
private fun BackButton(onBack: () -> Unit) {
    M360Button(
        onClick = onBack,
        text = stringResource(R.string.attendance_sheet_cancel_button_title),
        style = M360ButtonStyle.Secondary,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Previews wrap a fixed sample model in mutableStateOf to match the State parameter. The
 * positional no-op lambdas fill onBack, onRestart, onSecretCodeUpdated, onSecretCodeValidated and
 * onLocation, in that order.
 */
@Preview(name = "checkin")
@Composable
private fun AttendanceSheetCheckInPreview() {
    M360Theme {
        AttendanceSheetView(
            state = mutableStateOf(AttendanceSheetUiModelProvider.createCheckIn()),
            {},
            {},
            {},
            {},
            {}
        )
    }
}

/**
 * This preview renders the notification content state from the sample provider.
 */
@Preview(name = "notification")
@Composable
private fun AttendanceSheetNotificationsPreview() {
    M360Theme {
        AttendanceSheetView(
            state = mutableStateOf(AttendanceSheetUiModelProvider.createNotifications()),
            {},
            {},
            {},
            {},
            {}
        )
    }
}

/**
 * This preview renders the top-level error placeholder, whose retry calls the no-op onRestart.
 */
@Preview(name = "error")
@Composable
private fun AttendanceSheetErrorPreview() {
    M360Theme {
        AttendanceSheetView(
            state = mutableStateOf(AttendanceSheetUiModelProvider.createError()),
            {},
            {},
            {},
            {},
            {}
        )
    }
}

/**
 * Hosts the attendance sheet of one slot: the learner types the trainer's code and signs to check in.
 */
class AttendanceSheetActivity : AppCompatActivity() {

    /**
     * createPresenter resolves the presenter from Koin with the given scope as a parameter, and
     * startPresenter starts it with the slot id. The cast to String throws if the extra is
     * missing, so the activity must be launched through newIntent.
     */
    private val presenter by presenterInViewModel<AttendanceSheetPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start(intent.getStringExtra(EXTRA_SLOT_ID) as String) },
    )
    /**
     * The navigator is injected lazily with this activity as its parameter, so it is first
     * resolved when a location callback runs.
     */
    private val locationNavigator: LocationNavigator by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // collectAsState subscribes to the presenter's uiModel, and each new model recomposes
        // AttendanceSheetView. The callbacks are method references, so code validation and
        // restarts go straight to the presenter.
        setContent {
            M360Theme {
                AttendanceSheetView(
                    state = presenter.uiModel.collectAsState(),
                    onBack = ::finish,
                    onRestart = presenter::onRestart,
                    onSecretCodeUpdated = presenter::onSecretCodeUpdated,
                    onSecretCodeValidated = presenter::onSecretCodeValidated,
                    onLocation = locationNavigator::navigate,
                )
            }
        }
    }

    companion object {
        /**
         * This key is written by newIntent and read by startPresenter; changing it on one side
         * alone makes start fail at the cast.
         */
        private const val EXTRA_SLOT_ID = "slotId"

        /**
         * The slot id is the only extra, and the presenter is started with that value.
         */
        fun newIntent(context: Context, slotId: String): Intent =
            Intent(context, AttendanceSheetActivity::class.java).putExtra(EXTRA_SLOT_ID, slotId)
    }
}
