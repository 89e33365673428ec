/*
 * Describes an account credential: a type, an account string and an optional password. It is sent
 * as JSON through Gson and parcelled as three strings in a fixed order. The class is open, so
 * subclasses inherit this parcel layout.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class AccountVo(
    @SerializedName("account_type")
    val accountType: String,
    @SerializedName("account")
    var account: String,
    @SerializedName("password")
    var password: String?                 // 密码
) : Parcelable {

    /**
     * The first two reads must be non-null; password may come back null because writeString
     * accepts null and readString returns it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(accountType)
            writeString(account)
            writeString(password)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountVo> {
        override fun createFromParcel(parcel: Parcel): AccountVo {
            return AccountVo(parcel)
        }

        override fun newArray(size: Int): Array<AccountVo?> {
            return arrayOfNulls(size)
        }
    }


}
