/*
 * Base for function objects with a fixed arity, stored as a byte and returned by getArity;
 * toString renders the object through LambdaRenderer.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractArityFunction implements FunctionWithArity, Serializable {
    public final byte arity;

    public AbstractArityFunction(int arity) {
        this.arity = (byte) arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        ReflectionSupport.factory.getClass();
        String rendered = LambdaRenderer.render(this);
        return rendered;
    }
}
