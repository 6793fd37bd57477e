package com.m360.mobile.path.data

import com.m360.mobile.path.core.boundary.PathRepository

class ApiPathRepository : PathRepository
