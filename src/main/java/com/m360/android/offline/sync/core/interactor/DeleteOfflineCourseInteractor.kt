package com.m360.android.offline.sync.core.interactor

import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse

class DeleteOfflineCourseInteractor(deleteOfflineCourse: DeleteOfflineCourse)
