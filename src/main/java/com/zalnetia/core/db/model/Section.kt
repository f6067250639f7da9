/*
 * Stores sections in a Room table keyed by sectionId, and makes them Parcelable by writing the id
 * and then the name.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalnetia.api.models.SectionModel

@Entity(tableName = "sections")
class Section constructor(
    @PrimaryKey
    val sectionId: Long,
    val sectionName: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the fields in this same order, long first and then string, so the
        // two must change together.
        parcel.writeLong(sectionId)
        parcel.writeString(sectionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {
            override fun createFromParcel(parcel: Parcel): Section {
                // Throws if the name read back from the parcel is null.
                return Section(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/**
 * Takes both the id and the name from the arguments; it reads nothing from the receiver.
 */
fun SectionModel.toSection(id: Long, name: String) = Section(
    sectionId = id,
    sectionName = name
)
