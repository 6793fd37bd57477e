package com.m360.mobile.media.data

interface LocalMediaContentSource
