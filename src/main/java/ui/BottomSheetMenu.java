package ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentevan.R;

import app.sheet.SheetDialog;
import dialogs.BaseDialogFragment;
import menu.MenuEntry;

/**
 * A menu shown as a bottom sheet: a title over the rows its subclass gives. A row that is not
 * enabled is shown dimmed and cannot be chosen; choosing a row closes the sheet and hands its
 * position on. A menu that is not available closes at once.
 */
public abstract class BottomSheetMenu extends BaseDialogFragment {
    public abstract int getMenuItemCount();

    public abstract MenuEntry getMenuItem(int position);

    public abstract void onMenuItemClick(int position);

    public abstract boolean isAvailable();

    public abstract String getTitle();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SheetDialog dialog = new SheetDialog(requireContext());
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        TextView title = (TextView) inflater.inflate(R.layout.item_menu_title, list, false);
        title.setText(getTitle());
        list.addView(title);
        for (int position = 0; position < getMenuItemCount(); position++) {
            MenuEntry entry = getMenuItem(position);
            View row = inflater.inflate(R.layout.item_menu_entry, list, false);
            ((ImageView) row.findViewById(R.id.menu_entry_icon)).setImageResource(entry.icon);
            ((TextView) row.findViewById(R.id.menu_entry_text)).setText(entry.text);
            row.setEnabled(entry.enabled);
            row.setAlpha(entry.enabled ? 1f : 0.4f);
            final int chosen = position;
            if (entry.enabled) {
                row.setOnClickListener(v -> {
                    dismiss();
                    onMenuItemClick(chosen);
                });
            }
            list.addView(row);
        }
        dialog.setContentView(list);
        if (!isAvailable()) {
            dialog.setOnShowListener(shown -> dismiss());
        }
        return dialog;
    }
}
