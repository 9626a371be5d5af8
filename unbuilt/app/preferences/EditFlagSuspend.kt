package app.preferences

import kotlin.coroutines.Continuation

/**
 * The transform must return an EditablePreferenceSet, or the cast throws.
 */
class EditFlagSuspend(
    private val transform: suspend (PreferenceSet) -> PreferenceSet,
    completion: Continuation<*>?
) : suspend (PreferenceSet) -> PreferenceSet {

    override suspend fun invoke(preferences: PreferenceSet): PreferenceSet {
        val result = transform(preferences)
        // The edited preferences become read-only once the transform has returned.
        (result as EditablePreferenceSet).readOnly.set(true)
        return result
    }
}
