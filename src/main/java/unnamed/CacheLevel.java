/*
 * Names four cache levels, ordered by ordinal from MEMORY_CACHE to NETWORK.
 */
package unnamed;

public enum CacheLevel {
   MEMORY_CACHE,
   MEMORY,
   DISK,
   NETWORK;
}
