// Stand-in for Realm (its native library runs only on Android devices): marks the field that
// identifies an object, so copyToRealmOrUpdate replaces the stored one with the same key.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
