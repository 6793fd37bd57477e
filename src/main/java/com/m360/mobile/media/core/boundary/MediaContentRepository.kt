package com.m360.mobile.media.core.boundary

interface MediaContentRepository
