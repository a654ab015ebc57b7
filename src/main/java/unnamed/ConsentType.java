/*
 * Four consent categories; their declaration order fixes their ordinals from 0 to 3.
 */
package unnamed;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION;

    ConsentType() {
    }
}
