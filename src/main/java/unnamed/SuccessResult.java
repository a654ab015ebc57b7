/*
 * Value object for a finished image load. It pairs the image with its request, adds the data
 * source level, optional memory and disk cache keys and two flags, and exposes the image and
 * request through getPrimary and getSecondary. equals and hashCode cover all seven fields,
 * comparing dataSource by identity and the cache keys through Intrinsics.c, and toString lists
 * every field.
 */
package unnamed;

/**
 * The result of a successful image request.
 *
 */
public final class SuccessResult implements DualSourceProvider {
    /**
     * Compared with == in equals, so only the identical level instance matches.
     */
    public final CacheLevel dataSource;
    public final ImageResult image;
    public final ImageTarget request;
    /**
     * May be null, and hashCode counts a null key as 0.
     */
    public final MemoryCacheKey memoryCacheKey;
    /**
     * May be null, and hashCode counts a null key as 0.
     */
    public final String diskCacheKey;
    public final boolean isPlaceholderCached;
    public final boolean isSampled;

    public SuccessResult(ImageResult image, ImageTarget request, CacheLevel dataSource, MemoryCacheKey memoryCacheKey, String diskCacheKey, boolean isSampled, boolean isPlaceholderCached) {

        this.image = image;
        this.request = request;
        this.dataSource = dataSource;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.isSampled = isSampled;
        this.isPlaceholderCached = isPlaceholderCached;
    }

    @Override
    public ImageResult getPrimary() {
        return this.image;
    }

    @Override
    public ImageTarget getSecondary() {
        return this.request;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SuccessResult) {
                SuccessResult successResult = (SuccessResult) obj;
                if (this.image.equals(successResult.image) && this.request.equals(successResult.request) && this.dataSource == successResult.dataSource && Intrinsics.c(this.memoryCacheKey, successResult.memoryCacheKey) && Intrinsics.c(this.diskCacheKey, successResult.diskCacheKey) && this.isSampled == successResult.isSampled && this.isPlaceholderCached == successResult.isPlaceholderCached) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31, so reordering them
        // changes every hash.
        int iHashCode = ((((this.image.hashCode() * 31) + this.request.hashCode()) * 31) + this.dataSource.hashCode()) * 31;
        MemoryCacheKey memoryKey = this.memoryCacheKey;
        int iHashCode2 = (iHashCode + (memoryKey == null ? 0 : memoryKey.hashCode())) * 31;
        String diskKey = this.diskCacheKey;
        // The final term is Boolean.hashCode of isPlaceholderCached, which is 1231 for true and
        // 1237 for false, added to the mixed result.
        return StringUtils.mixHash((iHashCode2 + (diskKey != null ? diskKey.hashCode() : 0)) * 31, 31, this.isSampled) + Boolean.hashCode(this.isPlaceholderCached);
    }

    public String toString() {
        ImageResult imageResult = this.image;
        ImageTarget imageRequest = this.request;
        CacheLevel cacheLevel = this.dataSource;
        return "SuccessResult(image=" + imageResult + ", request=" + imageRequest + ", dataSource=" + cacheLevel + ", memoryCacheKey=" + this.memoryCacheKey + ", diskCacheKey=" + this.diskCacheKey + ", isSampled=" + this.isSampled + ", isPlaceholderCached=" + this.isPlaceholderCached + ")";
    }
}
