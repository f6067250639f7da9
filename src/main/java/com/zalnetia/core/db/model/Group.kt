/*
 * Room row for the "user_groups" table. It is made Parcelable by hand, so the writer and the
 * reader must use the same field order: three strings followed by one int.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_groups")
class Group(
        @PrimaryKey
        val id: String,
        val description: String = "",
        val configurable: String = "",
        val isUserMember: Boolean = false): Parcelable {
        
        override fun describeContents() = 0
        
        /**
         * isUserMember is written as 1 or 0, because this write sequence has no boolean step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(id)
                writeString(description)
                writeString(configurable)
                writeInt(if (isUserMember) 1 else 0)
        }
        
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
                        // Reads follow the write order exactly. The !! calls throw if any of the
                        // strings comes back null.
                        override fun createFromParcel(source: Parcel): Group = Group(
                                source.readString()!!,
                                source.readString()!!,
                                source.readString()!!,
                                source.readInt() != 0
                        )
                        override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)
                }
        }
}
