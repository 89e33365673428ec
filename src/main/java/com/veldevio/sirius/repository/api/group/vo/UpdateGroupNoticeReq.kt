/*
 * Holds the fields of a group notice update request, with Gson naming them in snake_case for JSON,
 * and makes it Parcelable. writeToParcel and CREATOR.createFromParcel share one field order: two
 * longs, two strings, then the optional top.
 */
package com.veldevio.sirius.repository.api.group.vo

open class UpdateGroupNoticeReq(
  @com.google.gson.annotations.SerializedName("group_id")
  val groupId: Long,
  @com.google.gson.annotations.SerializedName("notice_id")
  val noticeId: Long,
  @com.google.gson.annotations.SerializedName("title")
  val title: String?,
  @com.google.gson.annotations.SerializedName("content")
  val content: String?,
  @com.google.gson.annotations.SerializedName("top")
  val top: Long?
) : android.os.Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    dest.writeLong(groupId)
    dest.writeLong(noticeId)
    dest.writeString(title)
    dest.writeString(content)
    // Nullable top is sent as an int flag followed by an optional long: 0 means null, and 1 means
    // a long follows. For example, top = 5 writes 1 and then 5.
    if (top == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(top)
    }
  }

  companion object {
    @JvmField
    val CREATOR: android.os.Parcelable.Creator<UpdateGroupNoticeReq> = object :
        android.os.Parcelable.Creator<UpdateGroupNoticeReq> {
      // Reads the fields in the same order writeToParcel wrote them. Changing only one side shifts
      // every later field.
      override fun createFromParcel(source: android.os.Parcel): UpdateGroupNoticeReq =
          UpdateGroupNoticeReq(
            groupId = source.readLong(),
            noticeId = source.readLong(),
            title = source.readString(),
            content = source.readString(),
            top = if (source.readInt() == 0) null else source.readLong()
          )

      override fun newArray(size: Int): Array<UpdateGroupNoticeReq?> = arrayOfNulls(size)
    }
  }
}
