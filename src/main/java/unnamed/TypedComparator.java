/*
 * Comparator whose type byte selects one of eleven orderings over different element kinds. Each
 * instance must receive only the kind its type expects, or the casts throw.
 */
package unnamed;

import com.telnotec.sdk.TelnoTecConfiguration;
import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager;
import com.telnotec.sdk.inappmessaging.model.Campaign;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

import org.json.JSONObject;

public final class TypedComparator implements Comparator {
    public final byte type;

    public TypedComparator(byte type) {
        this.type = type;
    }

    @Override
    public final int compare(Object thing1, Object thing2) {
        byte type = this.type;
        int result = 0;
        switch (type) {
            case 0:
                return ((Number)Comparisons.compareFunction.invoke(thing1, thing2)).intValue();
            case 1:
                // Newest modification time first, because the arguments are swapped.
                return Long.compare(((File)thing2).lastModified(), ((File)thing1).lastModified());
            case 2:
                // File names in reverse lexicographic order.
                return ((File)thing2).getName().compareTo(((File)thing1).getName());
            case 3:
                File file = (File)thing1;
                File file2 = (File)thing2;
                // Only the first prefixLength characters of each name are compared, so every name
                // must be at least that long or substring throws.
                return file.getName().substring(0, FileNaming.prefixLength).compareTo(file2.getName().substring(0, FileNaming.prefixLength));
            case 4:
                byte[] bArr = (byte[]) thing1;
                byte[] bArr2 = (byte[]) thing2;
                // Arrays of different length are ordered by length, shorter first. Equal-length
                // arrays compare at the first differing signed byte; for example {1,-2} against
                // {1,3} gives -2 - 3 = -5.
                if (bArr.length == bArr2.length) {
                    for (int i = 0; i < bArr.length; i++) {
                        byte b = bArr[i];
                        byte b2 = bArr2[i];
                        if (b != b2) {
                            return b - b2;
                        }
                    }
                } else {
                    result = bArr.length - bArr2.length;
                    return result;
                }
                return result;
            case 5:
                // Map entries ordered by their string keys.
                return ((String) ((Map.Entry) thing1).getKey()).compareTo((String) ((Map.Entry) thing2).getKey());
            case 6:
                return InAppMessageStreamManager.f((Campaign) thing1, (Campaign) thing2);
            case 7:
                LayoutTreeNode node1 = (LayoutTreeNode) thing1;
                LayoutTreeNode node2 = (LayoutTreeNode) thing2;
                float f = node1.layoutDelegate.measurePassDelegate.zIndex;
                float f2 = node2.layoutDelegate.measurePassDelegate.zIndex;
                // Lower z-index first. Ties fall back to place order, so z-indexes both 0 with
                // place orders 2 and 5 return a negative value.
                return f == f2 ? Intrinsics.compare(node1.getPlaceOrder(), node2.getPlaceOrder()) : Float.compare(f, f2);
            case 8:
                return ((Number)Comparisons.compareFunction.invoke(thing1, thing2)).intValue();
            case 9:
                return ((KeyedItem) ((Item) thing1)).key.compareTo(((KeyedItem) ((Item) thing2)).key);
            default:
                // Any type value not listed above compares JSON objects through a static helper on
                // the configuration class.
                return TelnoTecConfiguration.b((JSONObject) thing1, (JSONObject) thing2);
        }
    }
}
