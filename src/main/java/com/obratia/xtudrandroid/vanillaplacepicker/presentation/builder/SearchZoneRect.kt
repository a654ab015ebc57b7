/*
 * Holds a rectangle given by its lower-left and upper-right corners. It writes itself into a
 * Parcel as two LatLng parcelables and is rebuilt from them in the same order.
 */
package com.obratia.xtudrandroid.vanillaplacepicker.presentation.builder

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.maps.model.LatLng

@StabilityInferred(parameters = 0)
data class SearchZoneRect(
    val lowerLeft: LatLng,
    val upperRight: LatLng
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Corner order is the wire format: createFromParcel reads lower-left first, then
        // upper-right.
        dest.writeParcelable(lowerLeft, flags)
        dest.writeParcelable(upperRight, flags)
    }

    companion object CREATOR : Parcelable.Creator<SearchZoneRect> {
        override fun createFromParcel(source: Parcel?): SearchZoneRect? {
            val lowerLeft = source?.readParcelable<LatLng>(SearchZoneRect::class.java.classLoader)
            val upperRight = source?.readParcelable<LatLng>(SearchZoneRect::class.java.classLoader)
            // A null source or a missing corner yields null instead of a half-built rect.
            if (lowerLeft == null || upperRight == null) return null
            return SearchZoneRect(lowerLeft, upperRight)
        }

        override fun newArray(size: Int): Array<SearchZoneRect?> = arrayOfNulls(size)
    }
}
