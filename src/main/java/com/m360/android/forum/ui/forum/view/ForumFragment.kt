/*
 * Shows a forum target's comments in Compose above a view-based reply bar with attach and send
 * buttons, and passes input to a ForumPresenter kept in a view model. Its public methods take what
 * the presenter emits (ui models, keyboard events, navigations and reply-sent events) and apply it
 * to the views or the activity. setUiModel writes a Compose state that ForumView reads, so each
 * new model recomposes the screen. replyText exists only after onCreateView, so keyboard events
 * need the view to have been created.
 */
package com.m360.android.forum.ui.forum.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.m360.android.design.compose.AnimatedBanner
import com.m360.android.design.compose.Banner
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.forum.R
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.forum.navigation.ForumNavigator
import com.m360.mobile.forum.ui.forum.model.ForumUiModel
import com.m360.mobile.forum.ui.forum.model.KeyboardEvent
import com.m360.mobile.forum.ui.forum.model.ReplySentEvent
import com.m360.mobile.forum.ui.forum.presenter.ForumPresenter
import com.m360.mobile.util.navigation.Navigation
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * The comments of a forum target, with a field to reply and attach a file.
 */
class ForumFragment : Fragment() {

    /**
     * presenterInViewModel is given how to create the presenter through Koin with the scope as
     * parameter, how to start it with the target id and collection type from the arguments, and
     * which flows to collect. The type is asserted non-null, so the arguments must hold ARG_TYPE,
     * as newInstancePlayerForum sets.
     */
    val presenter: ForumPresenter by presenterInViewModel(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = {
            start(RequiredStringArgument(this@ForumFragment, ARG_TARGET_ID)(), PostCollectionTypeArgument(this@ForumFragment, ARG_TYPE)()!!)
        },
        bindUiModel = { uiModel.collect(UiModelCollector(this@ForumFragment)) },
        bindNavigations = listOf(
            { keyboardEvents.collect(KeyboardEventCollector(this@ForumFragment)) },
            { replySent.collect(ReplySentCollector(this@ForumFragment)) },
        ),
    )
    /**
     * Lazy, so requireActivity is called only on first use, which must come after the fragment is
     * attached.
     */
    private val forumNavigator: ForumNavigator by inject { parametersOf(requireActivity()) }
    /**
     * Starts as Loading so the spinner shows until the first model arrives.
     */
    private val uiModel = mutableStateOf<ForumUiModel>(ForumUiModel.Loading)
    /**
     * Kept apart from uiModel; setUiModel only ever sets it to true, and only when a model newly
     * reports a file that is too big.
     */
    private val isFileTooBigBannerVisible = mutableStateOf(false)
    private lateinit var replyText: MentionsEditText
    /**
     * Registered as a field so the launcher exists before the fragment is created, as the activity
     * result API requires; a cancelled pick gives a null uri, which is ignored.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::onFilePicked) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        val context = inflater.context
        replyText = MentionsEditText(context).apply { hint = getString(R.string.forum_reply_hint) }
        val replyBar = LinearLayout(context).apply {
            // Width 0 with weight 1 lets the field take whatever space the two buttons leave.
            addView(replyText, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(button(context, R.string.forum_attach) { pickFile.launch("*/*") })
            // Sends whatever the field holds; the field is cleared only on a Hide keyboard event.
            addView(button(context, R.string.forum_send) { presenter.onSend(replyText.text.toString()) })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the Compose area all the height above the reply bar.
            addView(ComposeView(context).apply { setContent { M360Theme { ForumView() } } }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(replyBar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }

    private fun button(context: Context, text: Int, onClick: () -> Unit) = Button(context).apply {
        setText(text)
        setOnClickListener { onClick() }
    }

    /** The picked file is copied to the cache, from where it is uploaded. */
    private fun onFilePicked(uri: Uri) {
        // The cache file is named after the uri's last path segment, or "attachment"; picking
        // another file with the same name overwrites it.
        val file = File(requireContext().cacheDir, uri.lastPathSegment ?: "attachment")
        requireContext().contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        // length is read after both streams are closed, so it counts every copied byte.
        presenter.onAttachmentSelected(file.name, file.path, file.length())
    }

    @Composable
    private fun ForumView() {
        when (val model = uiModel.value) {
            is ForumUiModel.Loading -> LoadingView()
            is ForumUiModel.Error -> ErrorPlaceholderView(model.error, presenter::onRetry)
            is ForumUiModel.Content -> Column {
                // Weight 1 keeps the attachment line and banners visible below the list, however
                // long the list is.
                LazyColumn(Modifier.weight(1f)) {
                    items(model.posts) { post ->
                        Column(Modifier.fillMaxWidth().padding(16.dp)) {
                            Text(post.author, style = M360Theme.typography.mediumCaptionBold)
                            Text(post.content, style = M360Theme.typography.bodyRegular)
                            post.attachmentName?.let { Text(it, color = M360Theme.colors.highlight) }
                        }
                    }
                }
                // Shows the attachment's name and upload progress as a percentage, for example
                // "notes.pdf 40%".
                model.attachment?.let { attachment ->
                    Text("${attachment.name} ${attachment.progress}%", Modifier.padding(horizontal = 16.dp))
                    attachment.uploadError?.let { UploadErrorBanner(this@ForumFragment, it) }
                }
                FileTooBigBannerTheme(model.fileTooBigMessage, isFileTooBigBannerVisible)
            }
        }
    }

    fun setUiModel(value: ForumUiModel) {
        // A model that is not Content counts as not too big. If a Content model that is not too
        // big is followed by one that is, the banner is made visible; a further too-big model
        // leaves the flag as it is.
        val wasFileTooBig = (uiModel.value as? ForumUiModel.Content)?.isFileTooBig == true
        uiModel.value = value
        if (value is ForumUiModel.Content && value.isFileTooBig && !wasFileTooBig) isFileTooBigBannerVisible.value = true
    }

    /** A banner with a retry action and a close icon. */
    @Composable
    fun animatedBanner(value: String, onClose: () -> Unit, onAction: () -> Unit) {
        // isVisible is always true; whether the banner shows depends on whether the caller
        // composes it.
        AnimatedBanner(isVisible = true) {
            Banner(message = value, action = stringResource(R.string.retry), onClick = onAction, icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.clickable(onClick = onClose),
                )
            })
        }
    }

    fun manageKeyboard(event: KeyboardEvent) {
        when (event) {
            // Posted to the field's message queue, so it runs after the current work on the main
            // thread rather than inside this call.
            KeyboardEvent.Show -> replyText.post(KeyboardFocusRunnable(replyText))
            KeyboardEvent.Hide -> {
                // Hide also clears the typed text before closing the keyboard.
                replyText.setText("")
                requireContext().getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(replyText.windowToken, 0)
            }
        }
    }

    fun navigate(navigation: Navigation) {
        // Navigations of any other type are ignored.
        if (navigation is ForumNavigation) forumNavigator.navigate(navigation)
    }

    fun saveNewReplyCountToResult(event: ReplySentEvent) {
        // Each call replaces the previous result, so the activity ends with the latest reply count
        // under EXTRA_REPLY_COUNT.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_REPLY_COUNT, event.replyCount))
    }

    companion object {
        const val EXTRA_REPLY_COUNT = "replyCount"
        private const val ARG_TARGET_ID = "targetId"
        private const val ARG_TYPE = "postCollectionType"

        /** The course, program and path session give no other comments than the element's own. */
        fun newInstancePlayerForum(
            activityId: String,
            postCollectionType: PostCollectionType,
            courseId: String?,
            programId: String?,
            pathSessionId: String?,
        ) = ForumFragment().apply {
            // putSerializable requires PostCollectionType to be Serializable; only the target id
            // and the type are stored.
            arguments = Bundle().apply {
                putString(ARG_TARGET_ID, activityId)
                putSerializable(ARG_TYPE, postCollectionType)
            }
        }
    }
}
