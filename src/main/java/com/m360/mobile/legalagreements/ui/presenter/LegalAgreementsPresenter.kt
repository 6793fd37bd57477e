/*
 * Declares the legal agreements presenter, which has no members.
 */
package com.m360.mobile.legalagreements.ui.presenter

class LegalAgreementsPresenter
