/*
 * Defines a location kind and two small views for slot rows. One is an underlined address whose
 * tap becomes a web-page or map navigation; the other is a tappable RSVP row. Three extra colours
 * are declared for use inside the module.
 */
package com.m360.android.classroom.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.classroom.navigation.LocationNavigation
import com.m360.mobile.classroom.ui.ClassroomUiModel
import com.m360.mobile.design.M360Color

/** Where a slot takes place: a web address, or a place. */
sealed class Location(val text: String) {
    /**
     * Virtual and InPerson carry the same text; only the subclass decides how a tap navigates.
     */
    class Virtual(text: String) : Location(text)
    class InPerson(text: String) : Location(text)
}

/** The underlined address; a tap opens the web page or the map. */
@Composable
fun LocationButton(location: Location, onLocation: (LocationNavigation) -> Unit, modifier: Modifier = Modifier) {
    Text(
        text = location.text,
        modifier = modifier.clickable {
            // The navigation is built at tap time. Virtual text becomes WebPage, and InPerson text
            // becomes Map, which ContextLocationNavigator turns into a geo:0,0 query.
            onLocation(
                when (location) {
                    is Location.Virtual -> LocationNavigation.WebPage(location.text)
                    is Location.InPerson -> LocationNavigation.Map(location.text)
                },
            )
        },
        color = M360Theme.colors.highlight,
        style = M360Theme.typography.mediumCaptionRegular,
        textDecoration = TextDecoration.Underline,
    )
}

/** The RSVP row: a tap on it changes the answer. */
@Composable
fun RsvpView(rsvp: ClassroomUiModel.RSVP, modifier: Modifier = Modifier) {
    // The whole row, icon and text together, is the tap target, and it runs the callback held in
    // the RSVP state.
    Row(modifier = modifier.clickable(onClick = rsvp.state.callback), verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description; the text beside it carries the meaning.
        Image(painter = painterResource(rsvp.icon), contentDescription = null, modifier = Modifier.size(20.dp))
        Text(
            text = rsvp.text,
            modifier = Modifier.padding(start = 10.dp),
            color = M360Theme.colors.onBackgroundDove,
            style = M360Theme.typography.mediumCaptionRegular,
        )
    }
}

internal val Pink400 = M360Color(light = 0xFFEC407A)
internal val Orange400 = M360Color(light = 0xFFFFA726)
internal val Green400 = M360Color(light = 0xFF66BB6A)
