/*
 * When given a ConfigSource, refreshes its impl once the super constructor has run. update ignores
 * its argument, and setValue only passes the call to the base class.
 */
package unnamed;

public class TransitionBehavior extends TransitionBehaviorBase {
   public TransitionBehavior() {
   }

   public TransitionBehavior(ConfigSource config) {
      super(config);
      config.impl.refresh();
   }

   @Override
   public void update(ConfigSource config) {
   }

   @Override
   public void setValue(int index, Reference2 value) {
      super.setValue(index, value);
   }
}
