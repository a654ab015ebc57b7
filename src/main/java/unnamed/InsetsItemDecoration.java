/*
 * Forwards each inset to builder, converting the index with InsetsUtils and the item with
 * toPlatformInsets.
 */
package unnamed;

public class InsetsItemDecoration extends ItemDecorationBase {
    public InsetsItemDecoration(ConfigSource configSource) {
        super(configSource);
    }

    public InsetsItemDecoration() {
    }

    @Override
    public void applyInsets(int index, Reference2 item) {
        builder.setInsets(InsetsUtils.toPlatformType(index), item.toPlatformInsets());
    }
}
