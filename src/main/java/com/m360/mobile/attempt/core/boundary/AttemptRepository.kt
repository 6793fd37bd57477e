package com.m360.mobile.attempt.core.boundary

interface AttemptRepository
