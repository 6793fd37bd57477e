// Stand-in server (see StubServer.kt): routes of the login area (the "login" helper writes them).
package com.m360.stub.server

internal fun StubServer.loginRoutes() {
}
