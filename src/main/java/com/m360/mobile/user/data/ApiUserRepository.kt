package com.m360.mobile.user.data

import com.m360.mobile.user.core.boundary.UserRepository

class ApiUserRepository : UserRepository
