/*
 * Holds an owner and an enabled flag, plus fixed defaults: the NoneCharMatcher scope and an input
 * type of Integer.MAX_VALUE.
 */
package unnamed;

public final class ModifierHolder {
   public final boolean enabled;
   public final TextMatcher defaultScope;
   public final TaggedHandler owner;
   public final int inputType;

   public ModifierHolder(TaggedHandler owner, boolean enabled) {
      NoneCharMatcher matcher = NoneCharMatcher.INSTANCE;
      this.owner = owner;
      this.enabled = enabled;
      this.defaultScope = matcher;
      this.inputType = Integer.MAX_VALUE;
   }
}
