/*
 * Runs transform on a fresh editable copy of the given preferences, so edits never touch the
 * input's map. The copy is returned, and transform's own result is discarded.
 */
package app.preferences

import java.util.Collections
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation

class MutablePreferencesCopy(
    private val transform: suspend (EditablePreferenceSet) -> Any?,
    completion: Continuation<*>?
) : suspend (PreferenceSet) -> PreferenceSet {

    override suspend fun invoke(preferences: PreferenceSet): PreferenceSet {
        val map = Collections.unmodifiableMap((preferences as EditablePreferenceSet).preferencesMap)
        val copy = EditablePreferenceSet(LinkedHashMap(map), false)
        transform(copy)
        return copy
    }
}
