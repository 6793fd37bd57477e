// Stand-in for Realm (its native library runs only on Android devices): base class of stored objects.
package io.realm

abstract class RealmObject
