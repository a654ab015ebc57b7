/*
 * Three markers: InMeasureBlock, InLayoutBlock and NotUsed.
 */
package unnamed;

public enum ParentUsage {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed
}
