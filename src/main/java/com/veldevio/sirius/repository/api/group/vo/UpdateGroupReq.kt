package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UpdateGroupReq : Parcelable
