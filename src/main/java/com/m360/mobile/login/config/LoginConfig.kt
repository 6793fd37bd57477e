package com.m360.mobile.login.config

import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.StringConfigParameter

/**
 * Login settings of a company-branded build, read from app resources named by each id.
 */
object LoginConfig {
    val companyId = StringConfigParameter(id = "login_company_id", defaultValue = "")
    val ssoGroupId = StringConfigParameter(id = "login_sso_group_id", defaultValue = "")
    val isSelfRegistrationNoticeVisible = BooleanConfigParameter(
        id = "login_is_self_registration_notice_visible",
        defaultValue = false,
    )
}
