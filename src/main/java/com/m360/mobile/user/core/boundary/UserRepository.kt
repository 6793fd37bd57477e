package com.m360.mobile.user.core.boundary

interface UserRepository
