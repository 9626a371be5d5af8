package app.addon;

/** The screen that shows an add-on's settings; the add-on's setting tasks report back to it. */
public interface AddonSettingsHost {
}
