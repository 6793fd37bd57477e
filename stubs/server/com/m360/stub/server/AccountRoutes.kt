// Stand-in server (see StubServer.kt): routes of the account area.
package com.m360.stub.server

internal fun StubServer.accountRoutes() {
}
