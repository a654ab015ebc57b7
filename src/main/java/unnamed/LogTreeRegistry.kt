/*
 * Keeps a registry of ArgsHelper instances. plant first checks each argument, then, holding the
 * trees lock, appends them all and publishes a new array copy through the volatile treeArray.
 */
package unnamed

import java.util.Collections

object LogTreeRegistry {
    val forestTree = ArgsHelper()
    val trees = ArrayList<ArgsHelper>()

    /**
     * Replaced by a new array on each successful plant and never modified in place, so a snapshot
     * already read stays unchanged.
     */
    @Volatile
    var treeArray: Array<ArgsHelper> = emptyArray()

    fun plant(vararg newTrees: ArgsHelper) {
        val forestTree = forestTree
        // Checking happens before any insertion, so one null or forestTree argument means none of
        // newTrees is added.
        for (tree in newTrees) {
            if (tree == null) {
                Errors.fail("trees contained null")
                return
            }
            if (tree === forestTree) {
                Errors.fail("Cannot plant Timber into itself.")
                return
            }
        }
        synchronized(trees) {
            Collections.addAll(trees, *newTrees)
            treeArray = trees.toTypedArray()
        }
    }
}
