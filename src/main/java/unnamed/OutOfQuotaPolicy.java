/*
 * Choices for a work request that exceeds its expedited quota: run it as normal work, or drop it.
 */
package unnamed;

public enum OutOfQuotaPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST;

    private OutOfQuotaPolicy() {
    }
}
