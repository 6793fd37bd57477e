/*
 * Declares an initializer class that takes the AppRealmMigration but has no body.
 */
package com.m360.android.util.realm

class RealmInitializer(appRealmMigration: AppRealmMigration)
