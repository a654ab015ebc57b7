/*
 * Declares a factory that builds an ObjectSerializer from a list of commands.
 */
package unnamed;

import java.util.List;

public abstract class ResultFactory {
    public abstract ObjectSerializer create(List commands);
}
