/*
 * Previews a quick-search row with a very long name, to check how the row lays out text that may
 * wrap or overflow; its click handler does nothing.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.m360.mobile.design.TrainingId
import com.m360.mobile.design.TrainingType
import com.m360.mobile.search.ui.main.QuickSearchItemUiModel
import com.m360.mobile.search.ui.main.SearchResultNavigation

@Composable
@Preview(showBackground = true)
internal fun QuickSearchItemLongNamePreview() {
    // The navigation target uses an empty id string with the program type; the preview only
    // displays the item and never follows it.
    QuickSearchItem(
        QuickSearchItemUiModel(
            name = "Coaching at Examplecorp vs. Traditional Managing - Knowing your role",
            headline = "Course",
            navigation = SearchResultNavigation.TrainingNavigation(TrainingId("", TrainingType.PROGRAM))
        ),
        onClick = { },
    )
}
