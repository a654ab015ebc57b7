/*
 * Wraps a LocaleList so that equals, hashCode and toString all delegate to it. Two wrappers are
 * therefore equal exactly when their locale lists are.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper
{
    public final LocaleList locales;
    
    public LocaleListWrapper(final LocaleList locales) {
        this.locales = locales;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this.locales.equals(((LocaleListWrapper)o).locales);
    }
    
    @Override
    public final int hashCode() {
        return this.locales.hashCode();
    }
    
    @Override
    public final String toString() {
        return this.locales.toString();
    }
}
