// Stand-in server (see StubServer.kt): routes of the program area (the "program" helper writes them).
package com.m360.stub.server

internal fun StubServer.programRoutes() {
}
