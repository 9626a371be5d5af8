package menu;

/** One row of a bottom-sheet menu: its icon, text and whether it can be chosen. */
public final class MenuEntry {
    public final int icon;
    public final String text;
    public final boolean enabled;

    public MenuEntry(int icon, String text, boolean enabled) {
        this.icon = icon;
        this.text = text;
        this.enabled = enabled;
    }
}
