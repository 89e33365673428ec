/*
 * Wraps the group categories list. Gson and parcelling both skip each item's selected flag, so it
 * arrives false.
 */
package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QueryGroupCategoriesRes(
    @SerializedName("categories") val categories: List<GroupCategoryVo>
) : Parcelable
