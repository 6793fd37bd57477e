/*
 * Turns a Path into a TrainingUiModel card typed as PATH, using the path color and an image from
 * PathImageFactory.
 */
package com.m360.mobile.path.ui

import com.m360.mobile.design.Colors
import com.m360.mobile.design.TrainingId
import com.m360.mobile.design.TrainingType
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.ui.image.PathImageFactory
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

/** A path's training card, named by its default translation. */
class PathToTrainingUiModelMapper(private val pathImageFactory: PathImageFactory) {
    /**
     * The card is named by the default translation and is always enabled; user, duration, progress
     * and external-content fields stay null. The image is the library image when the path has one.
     */
    fun map(path: Path, authors: Map<Id<User>, User>) = TrainingUiModel(
        id = TrainingId(path.id.raw, TrainingType.PATH),
        image = pathImageFactory.getImage(path.id, path.libraryImage),
        color = Colors.path,
        userImage = null,
        userName = null,
        courseName = path.translations.default.name,
        courseDuration = null,
        progress = null,
        enabled = true,
        externalContent = null,
    )
}
