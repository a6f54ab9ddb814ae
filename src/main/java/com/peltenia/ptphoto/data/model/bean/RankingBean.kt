/*
 * Pairs the ranked list of RankItemInfo entries with a UserRankInfo value.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class RankingBean (var rank: List<RankItemInfo>,

                        var userRankInfo: UserRankInfo): Serializable {
}
