/*
 * Serializable search result that keeps matched dramas and recommended dramas as two separate
 * mutable lists of the same item type.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable
import java.util.ArrayList

class SearchShortVideoResultBean(
    var searchDramas: ArrayList<SearchShortVideoResultBeanListBean>,
    var recommendDramas: ArrayList<SearchShortVideoResultBeanListBean>
) : Serializable {

}
