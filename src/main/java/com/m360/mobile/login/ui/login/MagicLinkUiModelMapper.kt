package com.m360.mobile.login.ui.login

class MagicLinkUiModelMapper
