package com.m360.mobile.sharedmode.core.interactor

class GetIsCourseDownloadedHelper
