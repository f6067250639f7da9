/*
 * Room entity for rows of the PointsIssue table that can also be passed through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: id,
 * timestamp, pointsChange, bonusPoints, expirationDate, description, type. Each nullable Long is
 * written as an int flag, 0 for null and 1 for present, followed by the long only when it is
 * present. The reader checks that flag before reading, so adding or reordering a field means
 * changing both sides together.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PointsIssue")
class PointsIssue(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val timestamp: Long?,
    val pointsChange: Double,
    val bonusPoints: Double,
    val expirationDate: Long?,
    val description: String?,
    val type: String
) : Parcelable {

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, p1: Int) {
        out.run {
            writeLong(id)
            if (timestamp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(timestamp)
            }
            writeDouble(pointsChange)
            writeDouble(bonusPoints)
            if (expirationDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(expirationDate)
            }
            writeString(description)
            writeString(type)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PointsIssue> = object : Parcelable.Creator<PointsIssue> {
            override fun createFromParcel(parcel: Parcel): PointsIssue {
                return PointsIssue(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<PointsIssue?> {
                return arrayOfNulls(i)
            }
        }
    }
}
