/*
 * Contract that exposes an ImageResult as primary and an ImageTarget as secondary.
 */
package unnamed;

public interface DualSourceProvider {

    ImageResult getPrimary();

    ImageTarget getSecondary();
}
