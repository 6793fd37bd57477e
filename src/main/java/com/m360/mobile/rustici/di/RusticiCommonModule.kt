/*
 * Koin module that passes to declare, one by one, the four dependencies the caller supplies: the
 * file downloader, the file path provider, the file unzipper and the file writer. It defines
 * nothing of its own.
 */
package com.m360.mobile.rustici.di

import com.m360.mobile.media.data.FilePathProvider
import com.m360.mobile.rustici.data.FileUnzipper
import com.m360.mobile.rustici.data.FileWriter
import com.m360.mobile.rustici.data.RusticiFileDownloader
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun rusticiCommonModule(
    rusticiFileDownloader: DependencyDefinition<RusticiFileDownloader>,
    filePathProvider: DependencyDefinition<FilePathProvider>,
    fileUnzipper: DependencyDefinition<FileUnzipper>,
    fileWriter: DependencyDefinition<FileWriter>,
) = module {
    declare(rusticiFileDownloader)
    declare(filePathProvider)
    declare(fileUnzipper)
    declare(fileWriter)
}
