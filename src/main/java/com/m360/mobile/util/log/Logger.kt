/*
 * Writes log lines with a level and tag through whichever Printer Koin holds at call time, falling
 * back to standard output when Koin is not started or has no Printer; log and report both write
 * errors.
 */
package com.m360.mobile.util.log

import org.koin.mp.KoinPlatformTools

/**
 * Writes log lines through the Printer registered in Koin (println until there is one).
 */
object Logger {
    fun interface Printer {
        fun print(level: String, tag: String, message: String, throwable: Throwable?)
    }

    private val defaultPrinter = Printer { level, tag, message, throwable ->
        println("$level/$tag: $message" + (throwable?.let { " $it" } ?: ""))
    }

    /**
     * Looked up on every call, so a Printer registered later takes effect at once.
     */
    private val printer: Printer
        get() = KoinPlatformTools.defaultContext().getOrNull()?.getOrNull<Printer>() ?: defaultPrinter

    fun d(message: String) = printer.print("D", "M360", message, null)

    fun warn(tag: Any, message: () -> String) = printer.print("W", tag.javaClass.simpleName, message(), null)

    fun error(throwable: Throwable) = printer.print("E", "M360", throwable.message.orEmpty(), throwable)
}

fun log(throwable: Throwable) = Logger.error(throwable)

fun report(throwable: Throwable) = Logger.error(throwable)
