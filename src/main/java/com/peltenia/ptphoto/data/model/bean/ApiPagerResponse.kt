/*
 * Wraps one page of results with paging metadata and derives refresh, more-pages and emptiness
 * checks from it.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ApiPagerResponse<T>(
    var datas: T,
    var curPage: Int,
    var offset: Int,
    var over: Boolean,
    var pageCount: Int,
    var size: Int,
    var total: Int ) : Serializable
{
    fun isRefresh(): Boolean {
        return offset == 0
    }

    fun hasMore(): Boolean {
        return !over
    }

    fun isEmpty(): Boolean {
        // Requires datas to be a List; any other T makes this cast throw ClassCastException.
        return (datas as List<*>).size == 0
    }
}
