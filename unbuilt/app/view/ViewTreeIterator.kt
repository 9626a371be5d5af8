package app.view

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

// Yields the view itself, followed by every view below it when it is a ViewGroup.
public suspend fun SequenceScope<View>.iterateViewTree(view: View): Unit = view.run {
    yield(this)
    // Non-group views have no children, so the traversal stops at them.
    if (this !is ViewGroup) return@run
    yieldAll(DescendantIterator(ChildViewIterator(0, this)))
}
