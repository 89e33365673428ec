/*
 * Holds the four nullable result lists of a search response, filled from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one wire format and must stay in lockstep: users, templates,
 * plots, then smart entities, each written as a presence int, a count and the items. Adding,
 * removing or reordering a list means changing both sides together, or every later read starts at
 * the wrong position.
 */
package com.veldevio.sirius.repository.api.search.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

/**
 * The class is open, but CREATOR always builds a plain SearchResp, so a parcel round trip returns
 * the base type carrying only these four lists.
 */
open class SearchResp(
        @SerializedName("users")
        val users: List<BasisUserVo>?,

        @SerializedName("templates")
        val templates: List<SolreTixVo>?,

        @SerializedName("plots")
        val plots: List<PlotVo>?,

        @SerializedName("smart_entities")
        val smartEntities: List<LantaRiaVo>?
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag (0 = null), then its size and its items
        val users = this.users
        // The flag keeps null apart from empty: an empty list writes 1 then 0 and is read back as
        // an empty ArrayList, while null writes only 0 and is read back as null.
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            for (user in users) {
                // writeParcelable puts each item's class name before its fields, and
                // readParcelable needs that name, which it resolves with SearchResp's class
                // loader.
                parcel.writeParcelable(user, flags)
            }
        }
        val templates = this.templates
        if (templates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(templates.size)
            for (template in templates) {
                parcel.writeParcelable(template, flags)
            }
        }
        val plots = this.plots
        if (plots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(plots.size)
            for (plot in plots) {
                parcel.writeParcelable(plot, flags)
            }
        }
        // Smart entities are written without a class name by calling their own writeToParcel. The
        // reader must therefore use LantaRiaVo.CREATOR directly, not readParcelable.
        val smartEntities = this.smartEntities
        if (smartEntities == null) {
            parcel.writeInt(0)
            // Returning early works only because smart entities are the last block, so nothing
            // written after it would be skipped when this list is null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(smartEntities.size)
        for (lantaRia in smartEntities) {
            lantaRia.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResp> {
        override fun createFromParcel(parcel: Parcel): SearchResp {
            val users = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<BasisUserVo>(size)
                for (index in 0 until size) {
                    // The items come from a list of non-null elements, so the writer never stored
                    // a null marker for them and the assertion holds for parcels made by
                    // writeToParcel.
                    list.add(parcel.readParcelable<BasisUserVo>(SearchResp::class.java.classLoader)!!)
                }
                list
            }
            val templates = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<SolreTixVo>(size)
                for (index in 0 until size) {
                    list.add(parcel.readParcelable<SolreTixVo>(SearchResp::class.java.classLoader)!!)
                }
                list
            }
            val plots = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PlotVo>(size)
                for (index in 0 until size) {
                    list.add(parcel.readParcelable<PlotVo>(SearchResp::class.java.classLoader)!!)
                }
                list
            }
            val smartEntities = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<LantaRiaVo>(size)
                for (index in 0 until size) {
                    // Reads each entity's fields straight from the current position, with no class
                    // name, to match the direct writeToParcel call. For a count of 2, the creator
                    // runs twice back to back.
                    list.add(LantaRiaVo.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return SearchResp(users, templates, plots, smartEntities)
        }

        override fun newArray(size: Int): Array<SearchResp?> {
            return arrayOfNulls(size)
        }
    }

}
