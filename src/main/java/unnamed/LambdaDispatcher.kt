/*
 * Lets one function object serve many call sites: each kind casts the captured value and the
 * argument to fixed types, then forwards to a library helper, updates a builder or holder, or
 * launches a coroutine. Some kinds build serialization descriptors, some relay Compose runtime and
 * snapshot callbacks, and kinds 4, 12 and 13 start work from a progress dialog callback. A kind
 * paired with the wrong argument type fails with ClassCastException at the cast. Kinds that
 * produce no value return VoidResult.INSTANCE.
 */
package unnamed

import android.widget.LinearLayout

import androidx.collection.OrderedScatterSet
import androidx.collection.ScatterSet
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutableDoubleStateImpl
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.saveable.RememberSaveableKt
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.tasks.CancellationTokenSource
import com.obratia.xtudrandroid.SendPrivateImageBottomSheetFragment
import com.obratia.xtudrandroid.SendTextBottomSheetFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.TasksKt

/**
 * Shared function object: [kind] selects what [invoke] does with the [captured] value.
 */
class LambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Byte
) : DismissProgressListener {

    override fun invoke(o: Any?): Any? = when (kind.toInt()) {
        0 -> {
            val serializer = captured as AnnotatedSerializer
            val builder = o as ClassDescriptorBuilder
            builder.annotations = serializer.annotations
            VoidResult.INSTANCE
        }
        1 -> OrderedScatterSet.a(captured as OrderedScatterSet<*>, o)
        2 -> {
            val desc = captured as TypeDescriptor
            // For an element 0 named "id" whose descriptor has serial name "kotlin.Int", the
            // result is "id: kotlin.Int".
            val idx = o as Int
            desc.elementName(idx) + ": " + desc.elementDescriptor(idx).serialName()
        }
        3 -> {
            val serializer = captured as PolymorphicTypeSerializer
            val builder = o as ClassDescriptorBuilder
            // The descriptor gets two elements: "type", described as a string, and "value", whose
            // serial name wraps the base class's simple name, so a base class Shape gives
            // "kotlinx.serialization.Polymorphic<Shape>".
            ClassDescriptorBuilder.element(builder, "type", StringTypeSerializer.descriptor)
            ClassDescriptorBuilder.element(
                builder, "value",
                DescriptorFactory.build(
                    "kotlinx.serialization.Polymorphic<" + (serializer.baseClass as ClassRef).simpleName() + ">",
                    DescriptorKind.VALUE_KIND,
                    arrayOf<TypeDescriptor>()
                )
            )
            // Annotations are set to the empty list after both elements are added.
            builder.annotations = EmptyItemList.INSTANCE
            VoidResult.INSTANCE
        }
        4 -> {
            val owner = captured as LifecycleOwnerHolder
            val progress = o as FlexibleAlertDialog
            // launch without a start argument already schedules the coroutine, so the following
            // start() returns false and has no further effect; the same holds for kinds 12 and 13.
            owner.lifecycleScope.launch(
                Dispatchers.Main,
                block = PrivateImageDeleter(owner, progress, null, 1)
            ).start()
            VoidResult.INSTANCE
        }
        5 -> Recomposer.c(captured as ControlledComposition, o)
        6 -> Recomposer.g(captured as Recomposer, o as Throwable)
        7 -> RememberSaveableKt.a(captured as Saver<*, *>, o as MutableState<*>)
        8 -> {
            val holder = captured as ActionHolder
            val action = o as Action
            // Any action already stored in the holder is replaced.
            holder.action = action
            VoidResult.INSTANCE
        }
        9 -> {
            val producer = captured as ValueProducer
            producer.invoke()
        }
        10 -> {
            val list = captured as ArrayList<*>
            val collector = o as ItemCollector
            val size = list.size
            // The size is read once and items are added by index; an element that is not a
            // CollectedItem throws partway through, after the earlier items were already added.
            for (i in 0 until size) {
                ItemCollector.add(collector, list[i] as CollectedItem)
            }
            VoidResult.INSTANCE
        }
        11 -> ScatterSet.a(captured as ScatterSet<*>, o)
        12 -> {
            val fragment = captured as SendPrivateImageBottomSheetFragment
            val progress = o as FlexibleAlertDialog
            fragment.lifecycleScope.launch(
                Dispatchers.Main,
                block = ApiRequestCoroutine(fragment, progress, null, 12)
            ).start()
            VoidResult.INSTANCE
        }
        13 -> {
            val fragment = captured as SendTextBottomSheetFragment
            val progress = o as FlexibleAlertDialog
            // The text sheet's work runs on Dispatchers.Default, while kinds 4 and 12 run on
            // Dispatchers.Main.
            fragment.lifecycleScope.launch(
                Dispatchers.Default,
                block = CoroutineTask(fragment, progress, null, 9)
            ).start()
            VoidResult.INSTANCE
        }
        14 -> {
            val action = captured as DeferredAction
            action.invoke()
        }
        15 -> SlotTable.b(captured as SlotTable, o as MovableContentStateReference)
        // Each typed state needs the argument boxed as exactly that type; an Int sent to this kind
        // fails the Double cast.
        16 -> SnapshotMutableDoubleStateImpl.a(captured as SnapshotMutableDoubleStateImpl, o as Double)
        17 -> SnapshotMutableFloatStateImpl.a(captured as SnapshotMutableFloatStateImpl, o as Float)
        18 -> SnapshotMutableIntStateImpl.a(captured as SnapshotMutableIntStateImpl, o as Int)
        19 -> SnapshotMutableLongStateImpl.a(captured as SnapshotMutableLongStateImpl, o as Long)
        20 -> SnapshotMutableStateImpl.a(captured as SnapshotMutableStateImpl<*>, o)
        21 -> SnapshotStateObserver.c(captured as SnapshotStateObserver, o)
        22 -> TasksKt.b(captured as CancellationTokenSource, o as Throwable)
        else -> {
            val host = captured as FadingPanelHost
            val progress = o as Float
            // Fades the panel out and goes back once it is more than half gone
            try {
                (host.binding!!.container as LinearLayout).alpha = 1.0f - progress
                // Progress 0.3 gives alpha 0.7 and no back action, while 0.6 gives alpha 0.4 and
                // handles back; every call above 0.5 handles back again.
                if (progress > 0.5f) {
                    host.onBackPressedCallback.handleBack()
                }
            } catch (ex: Exception) {
                // Any exception, including a null binding hitting the !! above, also ends in a
                // back action.
                host.onBackPressedCallback.handleBack()
            }
            VoidResult.INSTANCE
        }
    }
}
