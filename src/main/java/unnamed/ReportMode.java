/*
 * Declares three constants in the order STRICT, LOG, QUIET, with ordinals 0, 1 and 2.
 */
package unnamed;

public enum ReportMode {
    STRICT,
    LOG,
    QUIET;

}
