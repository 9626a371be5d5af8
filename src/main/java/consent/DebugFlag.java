/*
 * Enumerates debug options: an unknown-parameter marker, always-show, four geography overrides and
 * message previewing.
 */
package consent;

public enum DebugFlag {
    DEBUG_PARAM_UNKNOWN,
    ALWAYS_SHOW,
    GEO_OVERRIDE_EEA,
    GEO_OVERRIDE_REGULATED_US_STATE,
    GEO_OVERRIDE_OTHER,
    GEO_OVERRIDE_NON_EEA,
    PREVIEWING_DEBUG_MESSAGES
}
