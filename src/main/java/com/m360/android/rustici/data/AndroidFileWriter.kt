/*
 * An Android FileWriter that adds no members of its own.
 */
package com.m360.android.rustici.data

import com.m360.mobile.rustici.data.FileWriter

class AndroidFileWriter : FileWriter
