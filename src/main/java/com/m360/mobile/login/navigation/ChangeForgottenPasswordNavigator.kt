package com.m360.mobile.login.navigation

interface ChangeForgottenPasswordNavigator
