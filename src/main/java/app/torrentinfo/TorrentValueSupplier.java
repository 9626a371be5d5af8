/*
 * Supplies one value about a torrent, chosen by kind. Kind 0 returns the bytes done. Kind 1
 * returns the hash and kind 2 the name, each as a string that stays the initial value when the
 * torrent reports not valid. Any other kind returns the save directory as a File, or null when not
 * valid. The info dialog uses kind 0 as its completed-bytes supplier.
 */
package app.torrentinfo;

import com.rentevan.torrent.Torrent;

import java.io.File;

public final class TorrentValueSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Torrent torrent;

    public TorrentValueSupplier(int kind, Torrent torrent) {
        super(0);
        this.kind = kind;
        this.torrent = torrent;
    }

    @Override
    public final Object invoke() {
        // Returned unchanged by kinds 1 and 2 when the torrent reports not valid.
        String string2 = "";
        int i = this.kind;
        Torrent invoke = this.torrent;
        switch (i) {
            case 0:
                return invoke.getBytesDone();
            case 1:
                // The inner switch tests the same kind, so under case 1 it always takes the hash
                // branch.
                switch (i) {
                    case 1:
                        if (!invoke.isNotValid()) {
                            string2 = invoke.get_hash();
                        }
                        break;
                    default:
                        if (!invoke.isNotValid()) {
                            string2 = invoke.get_name();
                        }
                        break;
                }
                return string2;
            case 2:
                // Here the kind is 2, so the inner switch always falls to the default and returns
                // the name.
                switch (i) {
                    case 1:
                        if (!invoke.isNotValid()) {
                            string2 = invoke.get_hash();
                        }
                        break;
                    default:
                        if (!invoke.isNotValid()) {
                            string2 = invoke.get_name();
                        }
                        break;
                }
                return string2;
            // Any kind above 2 returns the save directory, or null for a torrent that is not
            // valid.
            default:
                if (invoke.isNotValid()) {
                    return null;
                }
                return new File(invoke.get_save_directory());
        }
    }
}
