package app.recentvideos;

import java.io.File;

/**
 * Encodes value as TorrentFiles JSON and stores it in file.
 */
public final class WriteTorrentFilesTask extends ua.i_2 implements za.p_2 {

    public final File file;

    public final Object value;

    public WriteTorrentFilesTask(File file, Object value, sa.e_2 continuation) {
        super(2, continuation);
        this.file = file;
        this.value = value;
    }

    @Override
    public final sa.e_2 c(Object obj, sa.e_2 continuation) {
        return new WriteTorrentFilesTask(this.file, this.value, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // The result of k is discarded, and unit is returned either way.
        WriteTorrentFilesTask torrentFilesTask = (WriteTorrentFilesTask) c((ib.x_2) obj, (sa.e_2) obj2);
        qa.t_2 unit = qa.t_2.a;
        torrentFilesTask.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        r4.a_2.O(result);
        // Any encoding or write failure is only logged, and the task still completes normally.
        try {
            File file = this.file;
            // value is typed Object but must be a TorrentFiles for the serializer chosen below.
            Object value = this.value;
            vb.a_2 json = vb.a_2.d;
            String encoded = json.b(ib.y_2.s(json.b, ab.o_2.b(TorrentFiles.class)), value);
            x7.c_2.A(file, encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qa.t_2.a;
    }
}
