/*
 * Holds a list's display flags and its items. All fields except checked are read-only, but items
 * is a mutable ArrayList that copy() shares between instances.
 */
package com.peltenia.ptphoto.app.network.state

data class ListState<T>(val pinned: Boolean, val title: String = "", val locked: Boolean = false, val hidden: Boolean = false, var checked: Boolean = true, val enabled: Boolean = false, val items: ArrayList<T> = arrayListOf())
