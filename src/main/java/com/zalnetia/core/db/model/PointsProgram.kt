/*
 * Room entity for the point_programs table, also parcelable so it can travel in a Parcel.
 * periodType is stored in the period column and timestamp in validFrom, so queries must use those
 * column names. writeToParcel writes id, periodType, pointsBalance, timestamp, earnedPoints,
 * usedPoints and expiredPoints, and createFromParcel reads them back in that exact order. Changing
 * one side without the other misaligns every later field. No field is nullable, so no presence
 * flags are written.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "point_programs")
class PointsProgram(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "period")
    val periodType: String,
    val pointsBalance: Int,
    @ColumnInfo(name = "validFrom")
    val timestamp: Long,
    val earnedPoints: Int,
    val usedPoints: Int,
    val expiredPoints: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, p1: Int) {
        out.run {
            writeLong(id)
            writeString(periodType)
            writeInt(pointsBalance)
            writeLong(timestamp)
            writeInt(earnedPoints)
            writeInt(usedPoints)
            writeInt(expiredPoints)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PointsProgram> = object : Parcelable.Creator<PointsProgram> {
            override fun createFromParcel(parcel: Parcel): PointsProgram {
                return PointsProgram(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(i: Int): Array<PointsProgram?> {
                return arrayOfNulls(i)
            }
        }
    }
}
