/* Stand-in for AppCompatDelegate's default night mode under its renamed name: -1 follows the system. */
package app.tasks;

public final class ThemeDelegate {
    public static int nightMode = -1;
}
