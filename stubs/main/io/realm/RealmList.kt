// Stand-in for Realm (its native library runs only on Android devices): a plain in-memory list.
package io.realm

class RealmList<E>(vararg elements: E) : ArrayList<E>(elements.toList())
