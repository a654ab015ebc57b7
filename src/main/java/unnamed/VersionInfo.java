/*
 * Represents a version by the fixed code 132117; ordering, equality and hash all use that code,
 * and toString returns 2.4.21. Every instance, including CURRENT, carries the same code, so any
 * two compare equal.
 */
package unnamed;

public final class VersionInfo implements Comparable<VersionInfo> {
  public static final VersionInfo CURRENT = new VersionInfo();
  public final int code;

  public VersionInfo() {
    this.code = 132117;
  }

  @Override
  public int compareTo(VersionInfo other) {
    // The sign of the code difference gives the order; with every instance at 132117 the result is
    // 0.
    return code - other.code;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    VersionInfo other = o instanceof VersionInfo ? (VersionInfo) o : null;
    if (other == null) {
      return false;
    }
    return code == other.code;
  }

  @Override
  public int hashCode() {
    return code;
  }

  @Override
  public String toString() {
    return "2.4.21";
  }
}
