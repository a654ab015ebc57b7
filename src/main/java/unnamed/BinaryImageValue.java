/*
 * Immutable value for a loaded binary image (base address, size, name and an optional uuid), with
 * field-by-field equality, a hash that agrees with it and a readable string form.
 */
package unnamed;

public final class BinaryImageValue extends BinaryImageInfo {

    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImageValue(long j, long j2, String str, String str2) {
        this.baseAddress = j;
        this.size = j2;
        this.name = str;
        this.uuid = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BinaryImageInfo) {
            BinaryImageValue binaryImage = (BinaryImageValue) ((BinaryImageInfo) obj);
            // The name is compared with equals, so it must not be null on this object; the uuid
            // may be null, and two null uuids count as equal.
            if (this.baseAddress == binaryImage.baseAddress && this.size == binaryImage.size && this.name.equals(binaryImage.name)) {
                String str = binaryImage.uuid;
                String str2 = this.uuid;
                if (str2 == null) {
                    if (str == null) {
                        return true;
                    }
                } else if (str2.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.baseAddress;
        long j2 = this.size;
        // Each long is folded to an int by XOR-ing its high and low 32 bits. The fields are then
        // mixed by alternating XOR and multiplication by 1000003, so objects that are equal under
        // equals get the same hash.
        int hashCode = (((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003 ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003 ^ this.name.hashCode()) * 1000003;
        String str = this.uuid;
        // A null uuid adds 0, in line with equals treating two null uuids as equal.
        return hashCode ^ (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BinaryImage{baseAddress=");
        sb.append(this.baseAddress);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", uuid=");
        return StringConcat.finish(this.uuid, "}", sb);
    }
}
