/*
 * Declares CustomReactionImageFactory as a class with no members.
 */
package com.m360.mobile.reactions.ui

class CustomReactionImageFactory
