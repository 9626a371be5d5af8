/*
 * Stand-in for AndroidX MediaRouter's MediaRouteButton (served as an AAR, but the code calls it under renamed members): a button labelled "Cast" that
 * keeps its route selector and opens the route chooser.
 */
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.router.MediaRouteSelector;

public class MediaRouteButton extends Button {
    public MediaRouteSelector routeSelector;

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Cast");
        setOnClickListener(view -> MediaRouteChooser.show(context));
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        routeSelector = selector;
    }
}
