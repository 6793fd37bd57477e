/*
 * Two-sided value with builders and unwrappers; Success and Failure build First and Second,
 * following the result-first convention.
 */
package com.m360.mobile.util

/**
 * A value of one of two types; by convention the first is the result, the second the error.
 */
sealed class Either<out A, out B> {
    data class First<out A>(val value: A) : Either<A, Nothing>()
    data class Second<out B>(val value: B) : Either<Nothing, B>()

    companion object {
        fun <A> first(value: A): Either<A, Nothing> = First(value)
        fun <B> second(value: B): Either<Nothing, B> = Second(value)
    }

    /**
     * A Second passes through untouched, so only results are transformed.
     */
    fun <R> mapFirst(transform: (A) -> R): Either<R, B> = when (this) {
        is First -> First(transform(value))
        is Second -> this
    }

    fun <R> fold(success: (A) -> R, failure: (B) -> R): R = when (this) {
        is First -> success(value)
        is Second -> failure(value)
    }
}

@Suppress("FunctionName")
fun <A> Success(value: A): Either<A, Nothing> = Either.First(value)

@Suppress("FunctionName")
fun <B> Failure(error: B): Either<Nothing, B> = Either.Second(error)

/**
 * Throws the stored error itself, so the caller sees the original exception.
 */
fun <A> Either<A, Throwable>.getOrThrow(): A = when (this) {
    is Either.First -> value
    is Either.Second -> throw value
}

/**
 * Returns null for a Second, so a null result and a failure look alike when A is nullable.
 */
fun <A> Either<A, *>.getOrNull(): A? = (this as? Either.First)?.value
