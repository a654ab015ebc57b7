/*
 * Holds an immutable result made of an image, whether it was sampled, its data source and an
 * optional disk cache key, with equals, hashCode and toString based on those values.
 */
package unnamed;

public final class ExecuteResult {
    public final ImageResult image;
    public final boolean isSampled;
    public final CacheLevel dataSource;
    public final String diskCacheKey;

    public ExecuteResult(ImageResult image, boolean isSampled, CacheLevel dataSource, String diskCacheKey) {
        this.image = image;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
        this.diskCacheKey = diskCacheKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExecuteResult) {
                ExecuteResult otherResult = (ExecuteResult) other;
                // The image is compared with equals, so a null image here would throw. The data
                // source is compared by reference, and the key is compared with a null-tolerant
                // check.
                if (image.equals(otherResult.image) && isSampled == otherResult.isSampled && dataSource == otherResult.dataSource && ObjectChecks.areEqual(diskCacheKey, otherResult.diskCacheKey)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Chains the fields with a multiplier of 31, and a null key adds 0, so results with equal
        // fields hash the same.
        int hashCode = HashCodes.mixBoolean(image.hashCode() * 31, 31, isSampled);
        hashCode = (dataSource.hashCode() + hashCode) * 31;
        String key = diskCacheKey;
        return hashCode + (key == null ? 0 : key.hashCode());
    }

    @Override
    public final String toString() {
        return "ExecuteResult(image=" + image + ", isSampled=" + isSampled + ", dataSource=" + dataSource + ", diskCacheKey=" + diskCacheKey + ')';
    }
}
