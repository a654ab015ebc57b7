/*
 * Two modes, Search and Create, with no data or behavior attached.
 */
package unnamed;

public enum SearchMode {
    Search,
    Create
}
