package app.recentvideos;

import java.io.File;

/** Where a video's saved player settings are kept: "<video>.settings.json" beside it. */
public class SettingsFiles {
    public static File settingsFileFor(File videoFile) {
        return new File(videoFile.getParentFile(), videoFile.getName() + ".settings.json");
    }
}
