package com.m360.android.validations

import androidx.appcompat.app.AppCompatActivity
import com.m360.mobile.validations.navigation.ValidationsNavigator

class AndroidValidationsNavigator(private val activity: AppCompatActivity) : ValidationsNavigator
