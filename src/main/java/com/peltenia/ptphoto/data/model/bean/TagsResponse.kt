/*
 * Holds a name and a URL, and writes them to an Android Parcel and reads them back by hand, in the
 * same field order.
 */
package com.peltenia.ptphoto.data.model.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class TagsResponse(
    var name: String,
    var url: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<TagsResponse> {
        override fun createFromParcel(parcel: Parcel): TagsResponse {
            val name = parcel.readString()
            val url = parcel.readString()
            // Reads must follow writeToParcel's order, name then url; a null string read here
            // throws NullPointerException.
            return TagsResponse(name!!, url!!)
        }

        override fun newArray(size: Int): Array<TagsResponse?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }
}
