/*
 * The four sealed states of the member list. Only Content carries data: users grouped under string
 * keys, plus a loading flag. Loading, Error and Empty are singletons, so a `when` over them is
 * exhaustive.
 */
package com.m360.android.ui.program.members.model

import com.m360.mobile.design.UserUiModel

sealed class MemberListUiModel {

	data class Content(
		val users: Map<String, List<UserUiModel>>,
		val loading: Boolean,
	) : MemberListUiModel()

	object Loading : MemberListUiModel()

	object Error : MemberListUiModel()

	object Empty : MemberListUiModel()
}
