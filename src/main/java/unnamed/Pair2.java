/*
 * An immutable pair of two nullable objects that compare by value on both sides.
 */
package unnamed;

import java.util.Objects;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        // The instanceof check also returns false for null.
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 other = (Pair2) o;
        return Objects.equals(other.first, this.first) && Objects.equals(other.second, this.second);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int hash = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        // XOR of the two hashes, with null counted as 0. Pair(a,b) and Pair(b,a) therefore hash
        // alike, and any pair with equal sides hashes to 0.
        return hash ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Pair{");
        // Prints as Pair{a b}, and a null side prints as null.
        sb.append(this.first).append(" ").append(this.second);
        sb.append('}');
        return sb.toString();
    }
}
