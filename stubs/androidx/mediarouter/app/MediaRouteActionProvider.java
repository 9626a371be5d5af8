/*
 * Stand-in for AndroidX MediaRouteActionProvider (served as an AAR, but the code calls it under renamed members): the cast item of an action bar; its
 * view is the route button for the selector it is given, which opens the route chooser.
 */
package androidx.mediarouter.app;

import android.content.Context;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import app.router.MediaRouteSelector;

public class MediaRouteActionProvider extends ActionProvider {
    private final Context context;
    public MediaRouteSelector routeSelector;

    public MediaRouteActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        routeSelector = selector;
    }

    @Override
    public View onCreateActionView() {
        return onCreateActionView(null);
    }

    /** The button carries its menu item's id, as the action view of that item. */
    @Override
    public View onCreateActionView(MenuItem item) {
        Button button = new Button(context);
        if (item != null) button.setId(item.getItemId());
        button.setText("Cast");
        button.setOnClickListener(view -> MediaRouteChooser.show(context));
        return button;
    }
}
