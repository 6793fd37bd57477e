/*
 * Function object that reads an optional PostCollectionType from the fragment's arguments under
 * the given key.
 */
package com.m360.android.forum.ui.forum.view

import androidx.fragment.app.Fragment
import com.m360.mobile.forum.core.entity.PostCollectionType

class PostCollectionTypeArgument(private val fragment: Fragment, private val argument: String) :
    () -> PostCollectionType? {
    /**
     * Returns null when the arguments or the key are absent.
     */
    override fun invoke() = fragment.arguments?.takeIf { it.containsKey(argument) }
        ?.getSerializable(argument) as PostCollectionType?
}
