package com.m360.mobile.media.data

import android.content.Context

class AndroidLocalMediaContentSource(
    context: Context,
    filePathProvider: FilePathProvider,
) : LocalMediaContentSource
