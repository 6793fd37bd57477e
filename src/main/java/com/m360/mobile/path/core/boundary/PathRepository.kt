package com.m360.mobile.path.core.boundary

interface PathRepository
