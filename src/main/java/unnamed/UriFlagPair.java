/*
 * Pairs a Uri with a boolean and is equal only to another UriFlagPair holding an equal Uri and the
 * same flag.
 */
package unnamed;

import android.net.Uri;

public final class UriFlagPair {
    public final Uri uri;
    public final boolean flag;

    public UriFlagPair(Uri uri, boolean flag) {
        this.uri = uri;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        Class clazz = obj != null ? obj.getClass() : null;
        if (!UriFlagPair.class.equals(clazz))
            return false;

        obj.getClass();
        UriFlagPair other = (UriFlagPair)obj;
        return this.uri.equals(other.uri) && this.flag == other.flag;
    }

    @Override
    public final int hashCode() {
        // uri must be non-null here and in equals. For example, equal Uris with flags true and
        // false differ only by Boolean.hashCode, 1231 versus 1237.
        int result = this.uri.hashCode() * 31;
        result += Boolean.hashCode(flag);
        return result;
    }
}
