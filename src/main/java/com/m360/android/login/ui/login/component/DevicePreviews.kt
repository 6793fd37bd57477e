/*
 * A multipreview annotation: each use of it renders two previews, one at 411×891 dp and one at
 * 360×640 dp.
 */
package com.m360.android.login.ui.login.component

import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Phone", device = "spec:width=411dp,height=891dp")
@Preview(name = "Small phone", device = "spec:width=360dp,height=640dp")
annotation class DevicePreviews
