/*
 * Carries the picker's settings by writing each field to a Parcel in a fixed order and reading
 * them back in that same order. Nullable ints and the zone rect are preceded by a 0 or 1 presence
 * flag. Enums travel as their names and booleans as 1 or 0.
 */
package com.obratia.xtudrandroid.vanillaplacepicker.presentation.builder

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import picker.MapType
import picker.PickerType

@StabilityInferred(parameters = 0)
data class VanillaConfig(
    var apiKey: String?,
    var pickerType: PickerType,
    val country: String?,
    var latitude: Double,
    var longitude: Double,
    val radius: Int?,
    val language: String?,
    val types: String?,
    val zoneRect: SearchZoneRect?,
    val enableSatelliteView: Boolean,
    var mapStyleJSONResId: Int,
    var mapType: MapType,
    var enableShowMapAfterSearchResult: Boolean,
    var mapPinDrawable: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of the writes below is the wire format, and createFromParcel must read in
        // exactly this sequence or every later value shifts.
        dest.writeString(apiKey)
        dest.writeString(pickerType.name)
        dest.writeString(country)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // Example: a radius of 500 writes 1 then 500, while null writes only 0, so the reader
        // checks the flag before reading a second int.
        if (radius == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(radius)
        }
        dest.writeString(language)
        dest.writeString(types)
        if (zoneRect == null) dest.writeInt(0) else {
            dest.writeInt(1)
            zoneRect.writeToParcel(dest, flags)
        }
        // Booleans go out as 1 or 0 and read back as true only on exactly 1.
        dest.writeInt(if (enableSatelliteView) 1 else 0)
        dest.writeInt(mapStyleJSONResId)
        dest.writeString(mapType.name)
        dest.writeInt(if (enableShowMapAfterSearchResult) 1 else 0)
        if (mapPinDrawable == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(mapPinDrawable ?: 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VanillaConfig> {
        /**
         * Each argument consumes parcel data as it is evaluated, and Kotlin evaluates arguments
         * left to right, which keeps the reads aligned with writeToParcel.
         */
        override fun createFromParcel(source: Parcel): VanillaConfig
            = VanillaConfig(
                apiKey = source.readString(),
                pickerType = PickerType.valueOf(source.readString()!!),
                country = source.readString(),
                latitude = source.readDouble(),
                longitude = source.readDouble(),
                radius = if (source.readInt() == 0) null else source.readInt(),
                language = source.readString(),
                types = source.readString(),
                // The zone rect is written inline, not as a parcelable with its class name
                zoneRect = if (source.readInt() == 0) null else SearchZoneRect.createFromParcel(source),
                enableSatelliteView = source.readInt() == 1,
                mapStyleJSONResId = source.readInt(),
                mapType = MapType.valueOf(source.readString()!!),
                enableShowMapAfterSearchResult = source.readInt() == 1,
                mapPinDrawable = if (source.readInt() == 0) null else source.readInt(),
                )
        override fun newArray(size: Int): Array<VanillaConfig?> = arrayOfNulls(size)
    }
}
