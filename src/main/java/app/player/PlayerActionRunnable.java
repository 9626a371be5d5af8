package app.player;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.rentevan.gui.player.PlayerActivity;

import app.core.AppContext;
import app.router.MediaRouteSelector;
import mediarouting.Router;
import proxy.MediaSource;

import java.util.ArrayList;

/**
 * Runnable that posts an action to the PlayerActivity.
 *
 * @param activity the PlayerActivity used in the Runnable closure.
 * @param action 0 handles the intent and registers the media route callback while the
 *               lifecycle is at least STARTED; any other value shows the overlay with timeout.
 */
public record PlayerActionRunnable(PlayerActivity activity, int action)
		implements Runnable {
	@Override
	public void run() {
		switch (action) {
			case 0 -> {
				// Nothing happens unless the checked lifecycle has reached at least STARTED.
				if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
					activity.handleIntent();
					activity.showOverlay();

					// The route selector is built once and cached.
					if (MediaSource.routeSelector == null) {
						String c = MediaSource.categoryFor("YOUR_CAST_APP_ID");
						var category = c;
						// A null category is rejected before any selector is cached.
						if (category == null) {
							throw new IllegalArgumentException("category must not be null");
						}
						ArrayList<String> controlCategories = new ArrayList<>();
						if (!controlCategories.contains(category)) {
							controlCategories.add(category);
						}
						Bundle extras = new Bundle();
						extras.putStringArrayList("controlCategories", controlCategories);
						// Stored in a static field, so the selector is shared by every later run
						// and activity.
						MediaSource.routeSelector = new MediaRouteSelector(extras, controlCategories);
					}
					var	localMediaSourceRequest = MediaSource.routeSelector;
					if (localMediaSourceRequest != null) {
						var router = Router.getInstance(AppContext.getContext());
						router.addCallback(localMediaSourceRequest, activity.routerCallback,
									4);}
				}
			}
			// Arrow cases never fall through, so action 0 does not show the timeout overlay.
			default -> activity.showOverlayTimeout();
		}
	}
}
