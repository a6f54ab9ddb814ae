/*
 * Holds a user's cash balance, answer counts, progress and reward values, and passes them between
 * Android components either as a Parcel or through Java serialization. writeToParcel writes every
 * constructor value in constructor order, and the nested creator reads them back in that same
 * order through positional arguments, so the two must change together. The risk punish record list
 * travels as a count followed by each record. CREATOR exposes the creator to the framework.
 */
package com.peltenia.ptphoto.home.play.entity

import android.os.Parcel
import android.os.Parcelable
import com.peltenia.ptphoto.data.model.bean.RiskPunishRecordBean
import java.io.Serializable

data class UserCashInfo(

    //我的现金
    var userHaveCashNum: Double = 0.0,
    //答题
    //答题正确次数
    var rightAnswer: Int = 0,
    //答题总次数
    var totalAnswer: Int = 0,
    //今天答题总次数
    var dayAnswer: Int = 0,
    //今天答题正确总次数
    var dayRightAnswer: Int = 0,
    //奖励类型
    var awardType: Int = 0,
    //答题错误次数
    var errorAnswer: Int = 0,
    //今日答题错误次数
    var dayErrorAnswer: Int = 0,

    var answerLogId: Int = 0,

    //今天答题次数
    var todayAnswer: Int = 0,
    //答题进度
    var answerProgress: Int = 0,
    val riskPunishRecord: List<RiskPunishRecordBean>,
    //奖励字段来源，默认 -1
    val attributeSource: Int = -1,
    //题目奖励进度
    val answerTaskProgress: Int,
    //添加的现金
    val addCash: Double,
    val doublePrizeMinCashNum: Double
):Parcelable, Serializable {
    /**
     * Rebuilds an instance purely by position, so each read here must match the type and place of
     * the matching write in writeToParcel.
     */
    class UserCashInfoCreator : Parcelable.Creator<UserCashInfo> {
        override fun newArray(size: Int): Array<UserCashInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): UserCashInfo {
            return UserCashInfo(
                source.readDouble(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt().let { count ->
                    ArrayList<RiskPunishRecordBean>(count).apply {
                        // Uses the count read just before it; for example, a count of 0 yields an
                        // empty list and reads no record bytes.
                        repeat(count) {
                            add(RiskPunishRecordBean.CREATOR.createFromParcel(source))
                        }
                    }
                },
                source.readInt(),
                source.readInt(),
                source.readDouble(),
                source.readDouble()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(userHaveCashNum)
            writeInt(rightAnswer)
            writeInt(totalAnswer)
            writeInt(dayAnswer)
            writeInt(dayRightAnswer)
            writeInt(awardType)
            writeInt(errorAnswer)
            writeInt(dayErrorAnswer)
            writeInt(answerLogId)
            writeInt(todayAnswer)
            writeInt(answerProgress)
            // The size goes first so the reader knows how many records follow, and each record
            // uses RiskPunishRecordBean's own writer.
            writeInt(riskPunishRecord.size)
            riskPunishRecord.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(attributeSource)
            writeInt(answerTaskProgress)
            writeDouble(addCash)
            writeDouble(doublePrizeMinCashNum)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCashInfo> = UserCashInfoCreator()
    }
}
