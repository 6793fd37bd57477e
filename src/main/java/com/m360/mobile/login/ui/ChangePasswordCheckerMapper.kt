package com.m360.mobile.login.ui

class ChangePasswordCheckerMapper
