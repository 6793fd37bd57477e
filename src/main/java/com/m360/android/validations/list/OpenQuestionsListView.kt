/*
 * Shows a tab's submissions in a pull-to-refresh lazy list. Each row has the learner name, the
 * question and a context · date caption, with a divider after it, and reports the submission id
 * when tapped. The caller owns the scroll state and the refreshing flag; a pull only calls
 * onRefresh.
 */
package com.m360.android.validations.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.extensions.accessibilityId
import com.m360.mobile.validations.ui.list.OpenQuestionUiModel

/**
 * The submissions of a tab, refreshed by pulling; a row gives its id when tapped.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OpenQuestionsListView(
    isRefreshing: Boolean,
    questions: List<OpenQuestionUiModel>,
    onRefresh: () -> Unit,
    onSelected: (String) -> Unit,
    listState: LazyListState,
) {
    // The pull state follows the isRefreshing argument, so the spinner stops only when the caller
    // passes false back in.
    val refreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    // pullRefresh sits on the Box around the list, so over-scroll at the top of the list reaches
    // it.
    Box(modifier = Modifier.fillMaxSize().pullRefresh(refreshState)) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            // Keying rows by id keeps item state and scroll position tied to each submission when
            // the list changes. Ids must be unique, or LazyColumn throws.
            items(questions, key = { it.id }) { question ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelected(question.id) }
                        .accessibilityId("${question.id}-itemId")
                        .padding(16.dp),
                ) {
                    Text(question.learnerName, color = M360Theme.colors.foregroundNeutralBold, style = M360Theme.typography.bodyBold)
                    Text(question.question, color = M360Theme.colors.foregroundNeutralRegular, style = M360Theme.typography.bodyRegular)
                    // Joins context and date with a middle dot, so a context "Onboarding" and a
                    // date "Monday" read "Onboarding · Monday".
                    Text(
                        "${question.context} · ${question.date}",
                        color = M360Theme.colors.foregroundNeutralSubtle,
                        style = M360Theme.typography.mediumCaptionRegular,
                    )
                }
                // The divider is inside each item, so the last row has one below it too.
                Divider(color = M360Theme.colors.divider)
            }
        }
        // The indicator is drawn after the list in the same Box, so it sits on top of the list at
        // the top centre.
        PullRefreshIndicator(isRefreshing, refreshState, Modifier.align(Alignment.TopCenter))
    }
}
