/*
 * Wraps the template config that Gson reads from the "config" key, which may be null, and carries
 * it across a Parcel as an int presence flag followed by the config's own fields.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryTemplateConfigRes(@SerializedName("config") val config: TemplateConfigVo?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<QueryTemplateConfigRes> {
        override fun createFromParcel(parcel: Parcel): QueryTemplateConfigRes {
            return QueryTemplateConfigRes(
                    when (parcel.readInt()) {
                        // Any nonzero flag means present; the config is then read inline through
                        // its CREATOR, because writeToParcel writes no class name before it.
                        0 -> null
                        else -> TemplateConfigVo.CREATOR.createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<QueryTemplateConfigRes?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        config.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

    }
}
