/*
 * Holds a list of GalvoVioUserVo users decoded from JSON and carries it across Parcels. The list
 * is written as a size followed by each user's raw fields. createFromParcel reads the size and
 * rebuilds the users in the same order.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryRankResp(
    @SerializedName("users")
    val users: List<GalvoVioUserVo>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Users are written inline through their own writeToParcel, with no class name or null marker,
     * so reading must go through GalvoVioUserVo.CREATOR directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(users.size)
        for (user in users) {
            user.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<QueryRankResp> {
        override fun createFromParcel(parcel: Parcel): QueryRankResp {
            // This is the size written by writeToParcel; a zero gives an empty list and no user is
            // read.
            val size = parcel.readInt()
            val list = ArrayList<GalvoVioUserVo>(size)
            for (i in 0 until size) {
                list.add(GalvoVioUserVo.CREATOR.createFromParcel(parcel))
            }
            return QueryRankResp(list)
        }

        override fun newArray(size: Int): Array<QueryRankResp?> {
            return arrayOfNulls(size)
        }
    }
}
