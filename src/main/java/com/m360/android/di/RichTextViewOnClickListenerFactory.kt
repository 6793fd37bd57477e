/*
 * Builds a RichTextViewOnClickListener for Koin from the MediaViewerLauncher found in the scope;
 * if no launcher definition is registered, scope.get throws.
 */
package com.m360.android.di

import com.m360.android.richtext.MediaViewerLauncher
import com.m360.android.richtext.RichTextViewOnClickListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RichTextViewOnClickListenerFactory : Function2<Scope, ParametersHolder, RichTextViewOnClickListener> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = RichTextViewOnClickListener(
        scope.get<MediaViewerLauncher>(),
    )
}
