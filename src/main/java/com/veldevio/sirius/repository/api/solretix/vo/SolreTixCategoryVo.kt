/*
 * A template category read from the server by Gson. The companion also builds a placeholder entry
 * on the device.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.R
import kotlinx.parcelize.Parcelize

@Parcelize
class SolreTixCategoryVo(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("synopsis") val synopsis: String
) : Parcelable {
    /**
     * createDefault reads the unset string resource through the given Context for both title and
     * synopsis, so the text follows that Context's resources, and it leaves the icon empty.
     */
    companion object {
        /**
         * The tab of the user's own templates; its id -4 is no server category.
         */
        @JvmStatic
        fun createDefault(ctx: Context): SolreTixCategoryVo =
            SolreTixCategoryVo(-4L, ctx.getString(R.string.unset), "", ctx.getString(R.string.unset))
    }
}
