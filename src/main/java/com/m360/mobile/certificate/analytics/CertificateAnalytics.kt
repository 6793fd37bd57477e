package com.m360.mobile.certificate.analytics

class CertificateAnalytics
