/*
 * Reads a Parcelable array stored in a Bundle under the decoder's key. Only a BundleDecoder is
 * supported; any other decoder is passed to a serialization error that names the descriptor. From
 * API 34 the typed compat lookup with the Parcelable class is used, and earlier versions use the
 * untyped getParcelableArray.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class ParcelableArraySerializer implements ObjectSerializer {
  public static final DescriptorData PARCELABLE_ARRAY_DESCRIPTOR = Bounds2.buildDescriptor("kotlin.Array<android.os.Parcelable>", new SerialDescriptor[0]);

    public static Parcelable[] decodeParcelableArray(Decoder decoder) {
        if (decoder instanceof BundleDecoder) {
            BundleDecoder bundleDecoder = (BundleDecoder) decoder;
            Bundle bundle = bundleDecoder.bundle;
            String key = bundleDecoder.key;
            ClassReference elementType = ClassRefs.kotlinClass(Parcelable.class);
            Class elementClass = elementType.javaClass();
            Parcelable[] parcelables;
            if (Build.VERSION.SDK_INT >= 34) {
                parcelables = (Parcelable[]) BundleCompat34.getParcelableArray(bundle, key, elementClass);
            } else {
                parcelables = bundle.getParcelableArray(key);
            }
            if (parcelables == null) {
                parcelables = null;
            }

            // A missing key or a null entry is reported through throwMissingKey. If that call
            // returns, throw null raises a NullPointerException, so the method cannot fall
            // through.
            if (parcelables == null) {
                UploadListenerBase.throwMissingKey(key);
                throw null;
            }
            return parcelables;
        }
        Errors.throwSerializationError(DecoderMessages.unsupportedDecoder(PARCELABLE_ARRAY_DESCRIPTOR.serialName, decoder));
        return null;
    }
}
