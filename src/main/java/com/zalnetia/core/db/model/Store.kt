/*
 * Defines the Room row for table "stores" and makes it Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: three longs, four strings, two
 * flagged floats, then seven strings. Each nullable float is preceded by an int presence flag, and
 * the reader checks that flag before it reads a value.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stores")
data class Store(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    var serverId: Long,

    var externalId: Long,

    var name: String = "",

    var shortName: String? = null,

    var address: String? = null,

    var phone: String? = null,

    var latitude: Float? = null,

    var longitude: Float? = null,

    var currentState: String? = null,

    var openingHours: String? = null,

    var note: String? = null,

    var metadata: String? = null,

    var logo: String? = null,

    var zip: String? = null,

    var city: String? = null,
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added to the constructor must be written here and read in CREATOR at the same
     * position, or every later read shifts onto the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(serverId)
        out.writeLong(externalId)
        out.writeString(name)
        out.writeString(shortName)
        out.writeString(address)
        out.writeString(phone)

        // Nullable floats are written as a presence flag followed by the value
        if (latitude == null) {
            // A flag of 0 means absent, and no float follows it, so the reader must not consume
            // one.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            latitude?.let { out.writeFloat(it) }
        }

        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            longitude?.let { out.writeFloat(it) }
        }

        out.writeString(currentState)
        out.writeString(openingHours)
        out.writeString(note)
        out.writeString(metadata)
        out.writeString(logo)
        out.writeString(zip)
        out.writeString(city)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Store> {
            override fun createFromParcel(parcel: Parcel): Store {
                // Arguments are positional, so their order must match writeToParcel exactly; name
                // was written from a non-null property, so the !! holds for parcels this class
                // produced.
                return Store(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            // Required by Parcelable.Creator for typed arrays; every slot starts null.
            override fun newArray(size: Int): Array<Store?> {
                return arrayOfNulls(size)
            }
        }
    }
}
