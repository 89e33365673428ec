package com.veldevio.sirius.repository.api.imageEmoji.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PostEmojiCategoryRes : Parcelable
