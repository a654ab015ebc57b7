/*
 * Walks states in order, calling the handler's step for One or Two with the current index;
 * Complete does nothing but still advances cursor.
 */
package unnamed

internal suspend fun runStateSequence(
    states: Array<StepResult>,
    handler: StateMachine,
    sink: FlowSink,
) {
    var cursor = 0

    for (state in states) {
        when (state) {

            StepResult.Complete -> {
            }

            StepResult.One -> {
                handler.stepOne(sink, cursor)
            }

            StepResult.Two -> {
                handler.stepTwo(sink, cursor)
            }
        }

        cursor++
    }
}
