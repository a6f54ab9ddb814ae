/*
 * Adapts the server envelope's status, info, data, append info and timestamp to BaseResponse,
 * judging success by the status string.
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.BaseResponse
import java.io.Serializable

data class ApiResponse<T>(val respStatus:String,val respInfo:String,val respData:T,
                          var appendInfo:String?,val timeStamp:Long) : BaseResponse<T>() ,Serializable{
    override val responseCode: String
        get() = respStatus
     override val responseData: T
        get() = respData
   override val responseMsg: String
        get() = respInfo

     /**
      * appendInfo is the only mutable, nullable field, so this getter may return null.
      */
     override val appendInfos: String?
        get() = appendInfo

    override val timeStamps: Long
        get() = timeStamp

    override fun isSuccess(): Boolean {
        // Success needs respStatus to equal the string StringDecoder.decode returns exactly; any
        // other status counts as failure.
        return  respStatus == StringDecoder.decode("", "")
    }


}
