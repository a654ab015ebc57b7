/*
 * SizeProvider that always returns one fixed ImageSize, and that compares and hashes by that size.
 */
package unnamed;

public final class SizeResolver implements SizeProvider
{
    public final ImageSize size;
    
    public SizeResolver(ImageSize size) {
        this.size = size;
    }
    
    /**
     * Returns the stored size at once without suspending; the continuation is not used.
     */
    @Override
    public Object resolveSize(ResumableContinuation continuation) {
        return this.size;
    }
    
    /**
     * Two resolvers are equal when their sizes are equal; a null size makes both equals and
     * hashCode throw.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SizeResolver) {
                final SizeResolver sizeResolver = (SizeResolver)o;
                if (this.size.equals(sizeResolver.size)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        return this.size.hashCode();
    }
    
    /**
     * Produces RealSizeResolver(size=...), filled in with the size's own toString.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("RealSizeResolver(size=");
        sb.append(this.size);
        sb.append(')');
        return sb.toString();
    }
}
