package app.addon;

import com.rentevan.addons.interfaces.SettingsBuilder;
import com.rentevan.addons.interfaces.SubtitlesService;

/**
 * The tasks that start an add-on, in the order they are queued: kind 0 runs its script, kind 1 makes
 * its SettingsBuilder proxy, and kind 2 (the one-argument form) its SubtitlesService proxy. A proxy is
 * made only when the manifest names the Lua object that implements it.
 */
public final class AddonClickHandler extends AddonTask {
    public final int kind;
    public final SubtitlesAddon subtitlesAddon;

    public AddonClickHandler(SubtitlesAddon addon, int kind) {
        super(addon);
        this.subtitlesAddon = addon;
        this.kind = kind;
    }

    public AddonClickHandler(SubtitlesAddon addon) {
        this(addon, 2);
    }

    @Override
    public Object execute() throws ClassNotFoundException, org.jlua.LuaException {
        AddonManifest props = subtitlesAddon.props;
        switch (kind) {
            case 0:
                subtitlesAddon.lua.doFile(props.scriptPath);
                return null;
            case 1: {
                Object name = props.objects == null ? null : props.objects.get("SettingsBuilder");
                if (name != null) {
                    subtitlesAddon.settingsBuilder = (SettingsBuilder) subtitlesAddon.lua.createProxy((String) name, SettingsBuilder.class.getName());
                }
                return null;
            }
            default: {
                Object name = props.objects == null ? null : props.objects.get("SubtitlesService");
                if (name != null) {
                    subtitlesAddon.service = (SubtitlesService) subtitlesAddon.lua.createProxy((String) name, SubtitlesService.class.getName());
                }
                return null;
            }
        }
    }
}
