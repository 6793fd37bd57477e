package com.m360.mobile.login.ui.accountcreation.presenter

class AccountCreationUiModelMapper
