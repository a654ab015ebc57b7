/*
 * Abstract counter whose static increment adds one by reading getCount and then calling setCount,
 * as two separate calls.
 */
package unnamed;

public abstract class Counter2 {
    public static void increment(Counter2 counter2) {
        counter2.setCount(counter2.getCount() + 1);
    }

    public abstract Object getTag();

    public abstract int getCount();

    public abstract void setCount(int count);
}
