// Stand-in server (see StubServer.kt): the list of the areas' route files, one line each.
package com.m360.stub.server

internal fun StubServer.installRoutes() {
    accountRoutes()
    loginRoutes()
    programRoutes()
    feedRoutes()
    feedPostRoutes()
    classroomRoutes()
    forumRoutes()
    searchRoutes()
    discoverRoutes()
    playerRoutes()
    managerDashboardRoutes()
    validationsRoutes()
    certificateRoutes()
}
