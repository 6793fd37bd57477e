package com.m360.mobile.certificate.navigation

interface LinkedInShareNavigator
