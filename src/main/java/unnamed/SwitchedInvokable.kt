/*
 * Acts as a no-argument function reference whose behaviour is chosen by the kind byte. Each branch
 * casts the inherited receiver to the type it needs, so a receiver of the wrong type throws
 * ClassCastException. The branches build a content-capture session wrapper, run a callback, test
 * which thread is current, flush a queue of pending node invalidations, animate or dismiss a
 * dialog sheet, tear down a connection, or detach a scroll listener. Kind 0xA and every unlisted
 * kind share the scroll-listener branch.
 */
package unnamed

import android.os.Build
import android.os.Looper
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import kotlinx.coroutines.cancel

/**
 * The kind value is fixed at construction and selects the branch in invoke; every other argument
 * goes to the parent reference unchanged.
 */
class SwitchedInvokable(arity: Int, receiver: Any?, ownerClass: Class<*>, name: String, methodSignature: String, flags: Int, @JvmField val kind: Byte) :
    ReceiverFunctionReference(arity, receiver, ownerClass, name, methodSignature, flags), ProviderFunction {

    override fun invoke(): Any? {
        when (this.kind) {
            // Returns null below API 29 or when no session is found. On API 30 and later, the
            // holder is configured before the session is looked up.
            0X0.toByte() -> {
                val dataSourceHolder = this.receiver as DataSourceHolder
                if (Build.VERSION.SDK_INT >= 30)
                    ContentCaptureApi30.configure(dataSourceHolder)

                if (Build.VERSION.SDK_INT >= 29) {
                    val contentCaptureSession = ContentCaptureApi29.sessionOf(dataSourceHolder)
                    if (contentCaptureSession != null)
                        return CaptureSessionWrapper(contentCaptureSession, dataSourceHolder)
                }

                return null
            }
            0X1.toByte() -> {
                (this.receiver as java.lang.Runnable).run()
                return Unit
            }
            0X2.toByte() -> {
                // The cast result is discarded; it only checks that the receiver is a
                // ThreadChecker, and the answer depends on the current thread alone.
                this.receiver as ThreadChecker
                // The result is a Boolean returned as Any?, true when the current thread's name
                // starts with the given prefix.
                return (StringUtils2.startsWith(Thread.currentThread().name, "Firebase Background Thread #", false))
            }
            0X3.toByte() -> {
                this.receiver as ThreadChecker
                return (StringUtils2.startsWith(Thread.currentThread().name, "Firebase Blocking Thread #", false))
            }
            0X4.toByte() -> {
                this.receiver as ThreadChecker
                // True on any thread other than the main looper's thread.
                return (!Looper.getMainLooper().isCurrentThread)
            }
            0X5.toByte() -> {
                val invalidationQueue = this.receiver as NodeInvalidationQueue
                val pendingNodes = invalidationQueue.pendingNodes
                val pendingEventNodes = invalidationQueue.pendingEventNodes
                val owner = invalidationQueue.owner
                val activeNode = owner.activeNode()

                // With no active node there is no ancestor path to walk, so every pending event
                // node is notified in iteration order.
                if (activeNode == null) {
                    pendingEventNodes.forEach { (it as EventNode).onEvent() }
                } else {
                    val startNode = activeNode.node
                    // A detached active node skips both the walk and the bulk notification, but
                    // the queue is still cleared below.
                    if (activeNode.attached) {
                        if (pendingNodes.contains(activeNode)) {
                            activeNode.invalidate()
                        }
                        activeNode.state()
                        if (!startNode.attached) CompletionListener.requireNodeChain("visitAncestors called on an unattached node")
                        // Walks up from the active node through each ancestor's node chain,
                        // counting nodes with the 0x400 flag on the way.
                        var treeNode = NodeLookup.treeNodeOf(activeNode)
                        var node: AbstractNode? = startNode
                        var i = 0
                        while (treeNode != null) {
                            // 0x1400 is 0x1000 | 0x400; a chain is scanned node by node only when
                            // its tail's aggregateFlags share one of these bits, and otherwise it
                            // is skipped in a single test.
                            if (((treeNode.chain.tail as AbstractNode).aggregateFlags and 0x1400) != 0) {
                                while (node != null) {
                                    val kindFlags = node.kindFlags
                                    if ((kindFlags and 0x1400) != 0) {
                                        if ((kindFlags and 0x400) != 0) {
                                            i++
                                        }
                                        if (node is EventNode && pendingEventNodes.contains(node)) {
                                            if (i > 1) {
                                                node.onEvent()
                                            } else {
                                                node.onEvent()
                                            }
                                        }
                                    }
                                    node = node.parent
                                }
                            }
                            // When a chain's nodes run out, the walk steps to the parent tree node
                            // and restarts at the head of that node's chain; it ends when no
                            // parent remains.
                            treeNode = treeNode.parent()
                            node = treeNode?.chain?.head as HeadNode?
                        }

                        // Every pending event node is notified here, including any already
                        // notified during the walk.
                        pendingEventNodes.forEach { (it as EventNode).onEvent() }
                    }
                }

                // The active node is cleared when there is none or when the root's state is
                // Inactive; otherwise it stays set.
                if (!(owner.activeNode() != null && (owner.root as ItemImpl).state() != ActivationState.Inactive))
                    owner.clearActive()

                // Both sets are emptied and scheduled is reset on every path through this branch,
                // whether or not anything was notified.
                pendingNodes.clear()
                pendingEventNodes.clear()
                invalidationQueue.scheduled = false
                return Unit
            }
            0X6.toByte() -> {
                (this.receiver as PendingCallback).complete()
                return Unit
            }
            0X7.toByte() -> {
                // Animates the sheet to one of three positions depending on its current offset.
                val dialogSheet = this.receiver as DialogSheet
                val animator = dialogSheet.animator
                val settings = dialogSheet.giphySettings
                val visibleFraction = 1f - settings.u
                // Example: with u = 0.3, visibleFraction is 0.7 and midFraction is 0.15 + 0.7 =
                // 0.85. For a height of 1000, offsets below 700 animate to 0, offsets from 700 up
                // to 850 animate to 700, and offsets of 850 or more animate to 1000.
                val midFraction = (1f - visibleFraction) / 2f + visibleFraction
                val viewHeight = dialogSheet.viewHeight

                if (dialogSheet.offset < viewHeight * visibleFraction) {
                    Logger.tree.log()
                    animator.setFloatValues(dialogSheet.offset, 0f)
                    animator.start()
                    return Unit
                } else if (dialogSheet.offset >= viewHeight * visibleFraction && dialogSheet.offset < viewHeight * midFraction) {
                    Logger.tree.log()
                    val currentSettings = dialogSheet.giphySettings
                    animator.setFloatValues(dialogSheet.offset, (1f - currentSettings.u) * viewHeight)
                    animator.start()
                    return Unit
                } else if (dialogSheet.offset >= viewHeight * midFraction) {
                    Logger.tree.log()
                    // Only this bottom snap attaches a listener, and it is added before start.
                    animator.setFloatValues(dialogSheet.offset, viewHeight)
                    val dialogSheet2 = this.receiver as DialogSheet
                    animator.addListener(DialogAnimatorListener(dialogSheet2, 0x0.toByte()))
                    animator.start()
                    return Unit
                }

                // Reached only when a comparison involves NaN, since the three ranges otherwise
                // cover every offset.
                return Unit
            }
            0X8.toByte() -> {
                (this.receiver as DialogSheet).dismiss()
                return Unit
            }
            0X9.toByte() -> {
                val coroutineScopeRef = this.receiver as CoroutineScopeRef
                // The scope is cancelled and the ref released before the channel is closed; the
                // stream is closed only if it is non-null.
                coroutineScopeRef.coroutineScope.cancel()
                coroutineScopeRef.release()
                val connectionManager = coroutineScopeRef.connectionManager
                (connectionManager.channel as ConnectionChannel).close()
                (connectionManager.stream as ConnectionStream?)?.close()

                return Unit
            }
            0XA.toByte() -> {
                val smartGridRecyclerView = this.receiver as SmartGridRecyclerView
                val onScrollListener = smartGridRecyclerView.P0
                if (onScrollListener != null) {
                    // x0 is called with P0 only when P0 is non-null; otherwise nothing happens.
                    smartGridRecyclerView.x0(onScrollListener)
                }
                return Unit
            }
            else -> {
                // Any kind above 0xA lands here and behaves exactly like 0xA.
                val smartGridRecyclerView = this.receiver as SmartGridRecyclerView
                val onScrollListener = smartGridRecyclerView.P0
                if (onScrollListener != null) {
                    smartGridRecyclerView.x0(onScrollListener)
                }
                return Unit
            }
        }
    }
}
