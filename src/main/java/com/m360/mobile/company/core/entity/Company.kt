package com.m360.mobile.company.core.entity

/**
 * A customer company; the users belong to one.
 */
class Company
