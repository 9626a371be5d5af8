/*
 * Drives the home screen. It inflates a phone or a television layout, lists recent videos from the
 * static TorrentStorage.sessions through a RecentVideoListsAdapter, and wires a floating add menu
 * to HomeActionClickListener instances. While resumed it is registered with
 * TorrentManager.listeners, TorrentStorage.pendingDirs and, on television, SessionHolder's
 * listeners via castCallback; onPause removes it from each. onResume refreshes three parts of the
 * view: the list-or-placeholder choice in updateEmptyState, the listen warning in onListChanged
 * and the cast-receiver card in updateCastReceiver. Recent-video clicks end in PlayerActivity with
 * a uri extra.
 */
package app.home;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.app.UiModeManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.AnimatorSetter;
import recycler.ItemAnimatorBase;

import com.rentevan.MyApplication;
import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.torrent.TorrentManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.StringPair;
import app.fileload.DocumentPicker;
import app.playback.BasePlaybackService;
import app.recentvideos.LocalFileSource;
import app.recentvideos.MediaStorageImpl;
import app.recentvideos.RecentVideo;
import app.recentvideos.RecentVideosListener;
import app.recentvideos.TorrentRecentVideos;
import app.recentvideos.TorrentStorage;
import app.recentvideos.VideoListSource;
import app.resource.BillingUtils;
import app.session.SenderSession;
import app.tv.SessionHolder;
import app.torrent.stream.TorrentManagerListener;

import fragments.ActivityIntentData;

import kotlinx.coroutines.CoroutineDispatcher;

import app.core.AppContext;

import lifecycle.LifecycleObserverHelper;

import java.util.ArrayList;
import java.util.Collection;

public final class HomeFragment extends ActivityIntentData implements AddonInstallListener, ItemCallback, RecentVideosListener, HomeLifecycleListener, TorrentManagerListener {
    public static final int DEFAULT_ID;
    public TextView addBrowseActionText;
    public FloatingActionButton addBrowseFab;
    public View addFabBackground;
    public FloatingActionButton addFab;
    /**
     * True while the browse and URL sub-actions are shown. HomeActionClickListener's open branch
     * sets it, hideFabMenu clears it, and each new view starts with it false.
     */
    public boolean fabMenuOpen;
    public TextView addUrlActionText;
    public FloatingActionButton addUrlFab;
    /**
     * The four cast-receiver views are looked up only when the UI mode type is television.
     * Otherwise they stay null and the null checks in updateCastReceiver skip them.
     */
    public View castReceiverContainer;
    public TextView castReceiverDescription;
    public ImageView castReceiverIcon;
    public TextView castReceiverInfo;
    /**
     * Shown by onListChanged when TorrentManager reports that it is not running.
     */
    public TextView listenFailedWarning;
    public MainActivity mainActivity;
    public View nothingLayout;
    public RecentVideoListsAdapter torrentAdapter;
    public RecyclerView torrentList;
    /**
     * Created with the fragment at construction. The browse action registers on browseLauncher
     * below API level 30 and uses fileChooser from level 30.
     */
    public final LifecycleObserverHelper browseLauncher = new LifecycleObserverHelper(this);
    public final DocumentPicker fileChooser = new DocumentPicker(this);
    /**
     * Type 0, so sender events call updateCastReceiver on this fragment. It is registered in
     * onResume and removed in onPause.
     */
    public final CastSessionListener castCallback = new CastSessionListener(this, 0);

    static {
        DEFAULT_ID = 0;
    }

    public static void startPlayer(HomeFragment homeFragment, String str) {
        homeFragment.getClass();
        Intent intent = new Intent(homeFragment.requireActivity(), PlayerActivity.class);
        intent.putExtra("uri", str);
        homeFragment.startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        if (!(getActivity() instanceof MainActivity)) {
            return null;
        }
        this.mainActivity = (MainActivity) getActivity();
        AppContext appContext1 = MyApplication.Companion;
        UiModeManager uiVar = (UiModeManager) AppContext.getContext().getSystemService(Context.UI_MODE_SERVICE);
        // Mode type 4 is Configuration.UI_MODE_TYPE_TELEVISION and selects fragment_home_tv. A
        // null UiModeManager falls back to fragment_home.
        View inflate = layoutInflater.inflate((uiVar != null && uiVar.getCurrentModeType() == 4) ? R.layout.fragment_home_tv : R.layout.fragment_home, viewGroup, false);
        this.listenFailedWarning = (TextView) inflate.findViewById(R.id.listen_failed_warning);
        AppContext appContext2 = MyApplication.Companion;
        UiModeManager uiVar2 = (UiModeManager) AppContext.getContext().getSystemService(Context.UI_MODE_SERVICE);
        // Uses the same television test as the layout choice, so the cast views are looked up only
        // when the TV layout was inflated.
        if (uiVar2 != null && uiVar2.getCurrentModeType() == 4) {
            this.castReceiverContainer = inflate.findViewById(R.id.cast_receiver_container);
            this.castReceiverIcon = (ImageView) inflate.findViewById(R.id.cast_receiver_icon);
            this.castReceiverInfo = (TextView) inflate.findViewById(R.id.cast_receiver_info);
            this.castReceiverDescription = (TextView) inflate.findViewById(R.id.cast_receiver_description);
        }
        ArrayList arrayList = TorrentStorage.sessions;
        // The adapter is given the static TorrentStorage.sessions list, the same list that
        // updateEmptyState tests for emptiness.
        this.torrentAdapter = new RecentVideoListsAdapter(this, arrayList);
        this.torrentList = (RecyclerView) inflate.findViewById(R.id.list_torrents);
        RecyclerView recyclerView = this.torrentList;
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        RecyclerView recyclerView2 = this.torrentList;
        if (recyclerView2 != null) {
            getActivity();
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
            recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        }
        RecyclerView recyclerView3 = this.torrentList;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(this.torrentAdapter);
        }
        RecyclerView recyclerView4 = this.torrentList;
        // When the list has an animator, additions get zero duration, and change animations are
        // switched off only if that animator is an AnimatorSetter. With no list or no animator,
        // this block does nothing.
        if ((recyclerView4 == null ? null : recyclerView4.getItemAnimator()) != null) {
            RecyclerView recyclerView5 = this.torrentList;
            ItemAnimatorBase itemAnimatorBase = recyclerView5 == null ? null : recyclerView5.getItemAnimator();
            if (itemAnimatorBase != null) {
                itemAnimatorBase.addDuration = 0L;
            }
            RecyclerView recyclerView6 = this.torrentList;
            ItemAnimatorBase itemAnimatorBase2 = recyclerView6 == null ? null : recyclerView6.getItemAnimator();
            AnimatorSetter animatorSetter = itemAnimatorBase2 instanceof AnimatorSetter ? (AnimatorSetter)itemAnimatorBase2 : null;
            if (animatorSetter != null) {
                animatorSetter.supportsChangeAnimations = false;
            }
        }
        this.nothingLayout = inflate.findViewById(R.id.nothing_layout);
        FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(R.id.settings_fab);
        if (floatingActionButton != null) {
            floatingActionButton.setOnClickListener(new HomeActionClickListener(this, 0));
        }
        this.addFab = (FloatingActionButton) inflate.findViewById(R.id.add_fab);
        this.addBrowseFab = (FloatingActionButton) inflate.findViewById(R.id.add_browse_fab);
        this.addUrlFab = (FloatingActionButton) inflate.findViewById(R.id.add_url_fab);
        this.addBrowseActionText = (TextView) inflate.findViewById(R.id.add_browse_action_text);
        this.addUrlActionText = (TextView) inflate.findViewById(R.id.add_url_action_text);
        this.addFabBackground = inflate.findViewById(R.id.add_fab_background);
        // Each new view starts with the menu treated as closed.
        this.fabMenuOpen = false;
        // Codes 1 to 4 select the toggle, close, browse and URL branches of
        // HomeActionClickListener. A button missing from the layout simply gets no listener.
        View view = this.addFab;
        if (view != null) {
            view.setOnClickListener(new HomeActionClickListener(this, 1));
        }
        View view2 = this.addFabBackground;
        if (view2 != null) {
            view2.setOnClickListener(new HomeActionClickListener(this, 2));
        }
        View view3 = this.addBrowseFab;
        if (view3 != null) {
            view3.setOnClickListener(new HomeActionClickListener(this, 3));
        }
        View view4 = this.addUrlFab;
        if (view4 != null) {
            view4.setOnClickListener(new HomeActionClickListener(this, 4));
        }
        // Applies the list-or-placeholder choice before the view is returned.
        updateEmptyState();
        return inflate;
    }

    @Override
    public final void onPause() {
        this.called = true;
        AppContext appContext1 = MyApplication.Companion;
        UiModeManager uiVar = (UiModeManager) AppContext.getContext().getSystemService(Context.UI_MODE_SERVICE);
        // Mirrors onResume: the cast callback is removed on television, then the fragment leaves
        // TorrentManager.listeners and TorrentStorage.pendingDirs, so neither static list holds it
        // while paused.
        if (uiVar != null && uiVar.getCurrentModeType() == 4) {
            SessionHolder sessionRegistry = SessionHolder.instance;
            CastSessionListener callback = this.castCallback;
            sessionRegistry.listeners.remove(callback);
        }
        TorrentManager.instance.getClass();
        TorrentManager.listeners.remove(this);
        TorrentStorage.pendingDirs.remove(this);
    }

    @Override
    public final void onResume() {
        boolean valid;
        this.called = true;
        // Any Exception raised while reading SessionHolder.instance counts the same as a null
        // holder, and in that case the cast callback is not registered.
        try {
            valid = SessionHolder.instance != null;
        }
        catch (Exception expected) {
            valid = false;
        }
        AppContext appContext1 = MyApplication.Companion;
        UiModeManager uiVar = (UiModeManager) AppContext.getContext().getSystemService(Context.UI_MODE_SERVICE);
        if (uiVar != null && uiVar.getCurrentModeType() == 4 && valid) {
            SessionHolder sessionRegistry2 = SessionHolder.instance;
            CastSessionListener callback3 = this.castCallback;
            sessionRegistry2.listeners.add(callback3);
            // Redrawn at once, because sender events during the pause were not delivered to
            // castCallback.
            updateCastReceiver();
        }
        TorrentManager.instance.getClass();
        TorrentManager.listeners.add(this);
        TorrentStorage.pendingDirs.add(this);
        // Refreshes everything that may have changed while paused: placeholder visibility, every
        // adapter row and the listen warning.
        updateEmptyState();
        RecentVideoListsAdapter recentVideoListsAdapter = this.torrentAdapter;
        if (recentVideoListsAdapter != null) {
            recentVideoListsAdapter.notifyChanged();
        }
        onListChanged();
    }

    /**
     * Closes the add menu: both action labels and the background become GONE, and fabMenuOpen is
     * cleared. It also runs when the menu is already closed, both from the background tap and at
     * the start of the browse and URL actions.
     */
    public final void hideFabMenu() {
        FloatingActionButton floatingActionButton = this.addBrowseFab;
        if (floatingActionButton != null) {
            floatingActionButton.d(true);
        }
        FloatingActionButton floatingActionButton2 = this.addUrlFab;
        if (floatingActionButton2 != null) {
            floatingActionButton2.d(true);
        }
        TextView textView = this.addBrowseActionText;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        TextView textView2 = this.addUrlActionText;
        if (textView2 != null) {
            textView2.setVisibility(View.GONE);
        }
        View view = this.addFabBackground;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.fabMenuOpen = false;
    }

    /**
     * Does nothing until onCreateView has set mainActivity. If the activity's playback service is
     * unreleased and its storage is this very RecentVideo object, the player is reopened with that
     * service's uri and serviceType; a null for either ends the method. Otherwise a new uri is
     * built below.
     */
    public final void onRecentVideoClick(VideoListSource videoListSource, RecentVideo recentVideo) {
        MainActivity mainActivity2 = this.mainActivity;
        if (mainActivity2 == null) {
            return;
        }
        BillingUtils.logAnalyticsEvent(mainActivity2, "recent_video_click");
        BasePlaybackService basePlaybackService = mainActivity2.playbackService;
        if (basePlaybackService != null && !basePlaybackService.released && recentVideo == basePlaybackService.storage) {
            String str = basePlaybackService.uri;
            if (str == null) {
                return;
            }
            String str2 = basePlaybackService.serviceType;
            if (str2 == null) {
                return;
            }
            Intent intent = new Intent(requireActivity(), PlayerActivity.class);
            intent.putExtra("uri", str);
            intent.putExtra("serviceType", str2);
            startActivity(intent);
            return;
        }
        MediaStorageImpl mediaStorageImpl = (MediaStorageImpl)recentVideo;
        if (mediaStorageImpl.source instanceof LocalFileSource) {
            String file = mediaStorageImpl.getFile().toURI().toString();
            Intrinsics.checkNotNullExpressionValue(file, "recentVideo.file.toURI().toString()");
            HomeFragment.startPlayer(this, file);
        }
        else if (videoListSource instanceof TorrentRecentVideos) {
            TorrentRecentVideos torrentRecentVideos = (TorrentRecentVideos)videoListSource;
            String str5 = "torrent://" + torrentRecentVideos.torrent.getHash() + "/" + mediaStorageImpl.fileInfo.fileIndex;
            HomeFragment.startPlayer(this, str5);
        }
    }

    @Override
    public final void onTorrentAdded(String str) {
        // Only checks that the hash is non-null; no view is changed here.
        Intrinsics.checkNotNullParameter(str, "torrentHash");
    }

    @Override
    public final void onTorrentRemoved(String str) {
        Intrinsics.checkNotNullParameter(str, "torrentHash");
    }

    public final void showRecentVideoDialog(VideoListSource videoListSource, RecentVideo recentVideo) {
        // Returns when detached, because requireActivity would throw. The menu is shown through
        // the activity's fragmentController under the tag recent_video_dialog_fragment.
        if (getActivity() == null) {
            return;
        }
        new RecentVideoMenu(videoListSource, recentVideo, this).show(requireActivity().fragmentController.getFragmentManager(), "recent_video_dialog_fragment");
    }

    public final void observeConnections() {
        // Starts HomeRefreshContinuation in a new scope on the Main dispatcher with an empty extra
        // context and default start, so updateEmptyState runs on the main thread.
        CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeRefreshContinuation(this, null));
    }

    public final void updateEmptyState() {
        // 8 is View.GONE. Where both views exist, exactly one of the list and the nothing_layout
        // placeholder is visible: an empty sessions list shows the placeholder, otherwise the
        // list.
        boolean empty = TorrentStorage.sessions.isEmpty();
        int inCase = 8;
        if (empty) {
            RecyclerView recyclerView = this.torrentList;
            if (recyclerView != null) {
                recyclerView.setVisibility(inCase);
            }
            View view = this.nothingLayout;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        else {
            RecyclerView recyclerView2 = this.torrentList;
            if (recyclerView2 != null) {
                recyclerView2.setVisibility(View.VISIBLE);
            }
            View view2 = this.nothingLayout;
            if (view2 != null) {
                view2.setVisibility(inCase);
            }
        }
    }

    @Override
    public final void onListChanged() {
        boolean isRunning;
        TorrentManager torrentManager = TorrentManager.instance;
        torrentManager.getClass();
        isRunning = TorrentManager.running;
        // A running TorrentManager hides the warning. Otherwise the warning is shown with
        // TorrentManager.getPort() formatted into no_incoming_connections_warning, so port 5000
        // fills the string's argument with 5000.
        if (isRunning) {
            TextView textView2 = this.listenFailedWarning;
            if (textView2 != null) {
                textView2.setVisibility(View.GONE);
            }
        }
        else {
            int port = TorrentManager.getPort();
            TextView textView4 = this.listenFailedWarning;
            if (textView4 != null) {
                textView4.setVisibility(View.VISIBLE);
            }
            TextView textView6 = this.listenFailedWarning;
            if (textView6 != null) {
                String format = getResources().getString(R.string.no_incoming_connections_warning, Integer.valueOf(port));
                textView6.setText(format);
            }
        }
    }

    /**
     * Expects SessionHolder.instance to be non-null; onResume calls this only after checking it.
     * The device name comes from Settings.Global device_name from API level 25 and from
     * Settings.Secure bluetooth_name below that, and a null name is shown as an empty string.
     */
    public final void updateCastReceiver() {
        String uiType2;
        String network;
        if (Build.VERSION.SDK_INT >= 25) {
            AppContext appContext2 = MyApplication.Companion;
            uiType2 = Settings.Global.getString(AppContext.getContext().getContentResolver(), "device_name");
        }
        else {
            AppContext appContext1 = MyApplication.Companion;
            uiType2 = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "bluetooth_name");
        }
        if (uiType2 == null) {
            uiType2 = "";
        }
        TextView textView = this.castReceiverInfo;
        if (textView != null) {
            textView.setText(uiType2);
        }
        SessionHolder sessionRegistry2 = SessionHolder.instance;
        Collection senders = sessionRegistry2.senders.values();
        Intrinsics.checkNotNullExpressionValue(senders, "getInstance().senders");
        // With no senders, the plain cast icon and the not-connected text are shown.
        if (senders.isEmpty()) {
            ImageView imageView2 = this.castReceiverIcon;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.cast);
            }
            TextView textView2 = this.castReceiverDescription;
            if (textView2 != null) {
                textView2.setText(getString(R.string.cast_receiver_not_connected_description));
            }
        }
        else {
            ImageView imageView4 = this.castReceiverIcon;
            if (imageView4 != null) {
                imageView4.setImageResource(R.drawable.cast_connected);
            }
            // With several senders, only the first in the values' iteration order is described.
            // Its deviceInfo category names it; a null deviceInfo, a null category or a blank one
            // such as three spaces all become Unknown.
            SenderSession senderSession2 = (SenderSession)kotlin.collections.CollectionsKt.first((Iterable)senders);
            StringPair stringPair = senderSession2.sessionInfo.deviceInfo;
            if (stringPair != null) {
                String category = stringPair.category;
                if (category != null) {
                    if (kotlin.text.StringsKt.isBlank(category)) {
                        category = null;
                    }
                    if (category != null) {
                        network = category;
                    }
                    else {
                        network = "Unknown";
                    }
                }
                else {
                    network = "Unknown";
                }
            }
            else {
                network = "Unknown";
            }
            TextView textView4 = this.castReceiverDescription;
            if (textView4 != null) {
                String format = getResources().getString(R.string.cast_receiver_connected_description, network);
                textView4.setText(format);
            }
        }
        // The container is made visible whatever the sender state. On non-television layouts the
        // field is null, so nothing is shown.
        View view = this.castReceiverContainer;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
