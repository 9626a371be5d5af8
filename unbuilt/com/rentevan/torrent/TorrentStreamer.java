/*
 * Adapts a TorrentManager, which is given this Handler at construction, to a list of
 * TorrentStreamerCallback listeners, and lets a reader thread block until a byte range of one
 * chosen file is downloaded. After construction from a stream, a magnet link or a file,
 * start(FileInfo) picks the file and checks free space. handleMessage runs on the Handler's looper
 * thread and turns message codes 0 to 7 into piece-state tracking, buffering updates and callback
 * calls. waitForAvailableData sets requestedBlock, posts message 2 and waits on this object's
 * monitor until updateBuffering clears the block at 100% or stop() nulls torrMan.
 */
package com.rentevan.torrent;

import android.os.Handler;
import android.os.Message;

import com.rentevan.util.AndroidDevices;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;

public class TorrentStreamer extends Handler {

	/**
	 * Error codes passed to torrentError. Code 1 comes from start when free space is below the
	 * file size, and code 2 comes from message 7.
	 */
	public static final int ERR_NOT_ENOUGH_SPACE = 1;
	public static final int ERR_TORRENT_ERROR = 2;

    public enum TorrentStatus {
    	Idle,
    	DownloadingMetaFile,
    	Downloading,
        Completed
    }
    public enum PieceState {
    	PieceWaiting, PieceProgress, PieceDone
    }

    private boolean downloadStarted = false;

	private TorrentStatus status = TorrentStatus.Idle;
	/**
	 * Smoothed length in bytes of the adaptive buffering window. -1 means not yet computed, and it
	 * is reset when a download starts or a buffer request completes.
	 */
	private long avgBytesToPlay = -1;

	private TorrentManager torrMan = null;
	private long fileSize = 0;
	private File localFile = null;
	private PieceState[] mPiecesState;
	/**
	 * -1 selects exact buffering of requestedBlock. Any other value switches
	 * calculateBufferingRange to the adaptive window, where 0 is first replaced by 30 minutes.
	 */
	private long timeToBeDownloaded = -1;
	/**
	 * -1 means none. Otherwise the next waitForAvailableData whose range contains this position
	 * buffers even if its pieces are already complete.
	 */
	private long forceTorrentBufferingPos = -1;

	private List<TorrentStreamerCallback> callbacks = new LinkedList<TorrentStreamerCallback>();

	private int[] bufferingPieces;
	private int bufferingPercent;
	private long lastBufferingClaculated;
	/**
	 * Inclusive byte range [start, end] a reader is waiting for, or null when nothing is pending.
	 * It is read and cleared under this object's monitor.
	 */
	private long[] requestedBlock;
	
	/**
	 * The first MiB of the file, bytes 0 through 1048575 inclusive, which is requested as soon as
	 * the download starts.
	 */
	public static final long[] initBufferBlock = { 0, 1048575 };
	private InputStream torrentInputStream = null;

	public TorrentStreamer(InputStream torrent, File filesDir,
			File dirStorage, TorrentStreamerCallback callback) throws IOException, NoSuchAlgorithmException {
        // Kept so that stop() can close it after a successful start.
        torrentInputStream = torrent;
        
        if(callback != null)
        	callbacks.add(callback);
        boolean started = false;
        try {
	        // The manager listens on port 6881 and keeps downloads under dirStorage.
	        torrMan = new TorrentManager(this, 6881, dirStorage.getPath());

			// The whole .torrent is read into memory before being handed to the manager; the stream
			// stays open until stop(), or is closed here if construction fails.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buff = new byte[16384];
			int ret = 0;
			while((ret = torrent.read(buff, 0, buff.length)) != -1) {
				out.write(buff, 0, ret);
			}
			out.flush();
			torrMan.startTorrentFile(out.toByteArray(), filesDir);
			out.close();
			started = true;
        } finally {
        	if(!started) {
        		try {
        			torrent.close();
        		} catch(IOException err) {
        			err.printStackTrace();
        		}
        	}
        }
	}

	public TorrentStreamer(String magnetURL, File filesDir,
			File dirStorage, TorrentStreamerCallback callback) throws IOException, NoSuchAlgorithmException {
		if(callback != null)
        	callbacks.add(callback);
        // A magnet link has no stream to keep, so stop() finds torrentInputStream null.
        torrMan = new TorrentManager(this, 6881, dirStorage.getPath());
        torrMan.startMagnetLink(magnetURL, filesDir);
	}

	public TorrentStreamer(File torrent, File filesDir,
			File dirStorage, TorrentStreamerCallback callback) throws IOException, NoSuchAlgorithmException {
		// The buffered file stream is closed by the delegated constructor if starting fails, and
		// by stop() otherwise.
		this(new BufferedInputStream(new FileInputStream(torrent)), filesDir, dirStorage, callback);
	}
	

	/**
	 * localFile and fileSize are set even when the space check fails. The check compares free
	 * space against the whole file size, not the bytes still missing. Callbacks registered later
	 * miss the ERR_NOT_ENOUGH_SPACE report.
	 */
	public void start(FileInfo fi) {
        localFile = new File(torrMan.getSaveDirectory(), fi.getFilePath());
		if(!torrMan.getSaveDirectory().isDirectory())
			torrMan.getSaveDirectory().mkdirs();
        fileSize = fi.getSize();

		if(AndroidDevices.getAvailableSpace(torrMan.getSaveDirectory()) < fileSize) {
            for(TorrentStreamerCallback callback : callbacks)
				if(callback != null)
					callback.torrentError(ERR_NOT_ENOUGH_SPACE, null);
        } else {
			torrMan.startDownload(fi.getIndex());
			downloadStarted = true;
        }
	}
	
	/**
	 * The manager is destroyed first, then state is dropped and the stream closed. notifyAll comes
	 * last, so a thread in waitForAvailableData wakes, sees torrMan null and leaves its loop.
	 * Methods that dereference torrMan, such as getName or getPeers, must not be called after
	 * stop.
	 */
	public void stop(TorrentManager.TorrentManagerDestroy destroyCallback) {
        if(torrMan != null)
			torrMan.destroy(destroyCallback);
        callbacks.clear();
        callbacks = null;
        torrMan = null;
        mPiecesState = null;
		try {
			if(torrentInputStream != null)
				torrentInputStream.close();
		} catch(IOException err) {
			err.printStackTrace();
		}
        synchronized(this) {
        	notifyAll();
        }
	}

	public boolean isDownloadStarted() {
		return downloadStarted;
	}

	public List<FileInfo> getTorrentFiles() {
		// Returns null while the manager has no file storage yet.
		return torrMan.getFileStorage() == null ? null : torrMan.getFileStorage().getFiles();
	}

	public TorrentManager getTorrentManager() {
		return torrMan;
	}

	public File getLocalFile() {
		return localFile;
	}

	public PieceState[] getPiecesState() {
	    return mPiecesState;
	}
	public int getBufferingPercent() {
		return bufferingPercent;
	}
	public long getDownSpeedAvg() {
        // Reports 0 once the manager is complete, and also after stop.
        return torrMan != null && !torrMan.isCompleted() ? torrMan.getDownSpeed() : 0;
    }

	public long getTimeToBeDownloaded() {
		return timeToBeDownloaded;
	}
	public String getName() {
		return torrMan.getName();
	}
	
	public List<PeerInfo> getPeers() {
		return torrMan.getPeerList();
	}

	/**
	 * Percent of the selected file on disk. For example, 300 of 1200 bytes gives 300*100/1200 =
	 * 25. It stays 0 until start sets fileSize.
	 */
	public int getCompletedPrecent() {
		if(fileSize == 0)
			return 0;
        return (int)(getCompleted() * 100 / fileSize);
    }
    public long getCompleted() {
        // A completed manager reports the full fileSize rather than its own byte count.
        if(torrMan.isCompleted())
            return fileSize;
		else
            return torrMan.getCompleted();
    }
    public long getLength() {
        return fileSize;
    }
    public int getMinPiece() {
    	return torrMan.getMinPiece();
    }
    public int getMaxPiece() {
    	return torrMan.getMaxPiece();
    }
    public TorrentStatus getStatus() {
        return status;
    }

    /**
     * True while a reader waits on a block, the initial block is pending or a forced position is
     * set.
     */
    public boolean isBuffering() {
		synchronized(this) {
			return requestedBlock != null || forceTorrentBufferingPos != -1;
		}
    }

	public void setTimeToBeDownloaded(long timeMsec) {
		timeToBeDownloaded = timeMsec;
	}

	/**
	 * index is an absolute piece number and is stored at index minus minPiece. Pieces outside
	 * min..max are ignored. For example, with pieces 40 to 59 the array has 20 slots and piece 45
	 * goes to slot 5.
	 */
	private void setPieceState(int index, PieceState state) {
        if(torrMan == null)
			return;
		if(index > torrMan.getMaxPiece() || index < torrMan.getMinPiece())
            return;
		if(mPiecesState == null) {
			mPiecesState = new PieceState[torrMan.getMaxPiece() - torrMan.getMinPiece() + 1];
			for(int i = 0; i < mPiecesState.length; ++i)
                mPiecesState[i] = PieceState.PieceWaiting;
        }
        mPiecesState[index - torrMan.getMinPiece()] = state;
    }
    
    private int getCompletedPercentPiecesRange(int start, int end) {
		if(torrMan == null)
			return 0;
		return torrMan.getPercentPiecesRange(start, end);
	}
    public int getCompletedPercentBlockRange(long[] range) {
    	return getCompletedPercentBlockRange(range[0], range[1]);
    }
	/**
	 * Returns 100 once the manager is complete and 0 when the range maps to no pieces.
	 * waitForAvailableData passes inclusive end offsets.
	 */
	public int getCompletedPercentBlockRange(long start, long end) {
		if(torrMan == null)
			return 0;
		if(torrMan.isCompleted())
			return 100;
		int[] pieces = torrMan.getPieceRangeForBlock(start, end);
		if(pieces == null)
			return 0;
		return getCompletedPercentPiecesRange(pieces[0], pieces[1]);
	}
	public int getBufferingPercentForBlock(long start, long end) {
		if(torrMan == null)
			return 0;
		if(torrMan.isCompleted())
			return 100;
		// Unlike getCompletedPercentBlockRange, this widens the range with the adaptive window,
		// and it updates avgBytesToPlay as a side effect.
		int[] pieces = calculateBufferingRange(new long[] { start, end } );
        if (pieces == null)
            return 0;
        return getCompletedPercentPiecesRange(pieces[0], pieces[1]);
    }

	/**
	 * Requesting initBufferBlock makes isBuffering true until the first MiB is complete. Resetting
	 * timeToBeDownloaded to -1 makes updateBuffering use that exact block.
	 */
	private void downloadStarted() {
		bufferingPercent = 0;
		timeToBeDownloaded = -1;
		lastBufferingClaculated = 0;
        requestedBlock = new long[2];
		requestedBlock[0] = initBufferBlock[0];
		requestedBlock[1] = initBufferBlock[1];
		avgBytesToPlay = -1;
		if(mPiecesState == null) {
			mPiecesState = new PieceState[torrMan.getMaxPiece() - torrMan.getMinPiece() + 1];
			for(int i = 0; i < mPiecesState.length; ++i)
				mPiecesState[i] = PieceState.PieceWaiting;
		}
	}
	private void statusUpdated() {
        if(isBuffering())
            updateBuffering();
	}

	/**
	 * Window length is the largest of 2% of the remaining bytes, 10 MiB, and the remaining bytes
	 * minus what 70% of timeToBeDownloaded at current speed fetches. It is clamped between the
	 * block length and the remaining bytes minus one, smoothed 70/30 with the previous value, and
	 * capped at fileSize/10. For example, with fileSize 1e9, start 0, 600000 ms and 1e6 B/s, the
	 * third value is 1e9 - 600*7*1e6/10 = 580e6, so the window becomes 100e6.
	 */
	private int[] calculateBufferingRange(long bufferingBlock[]) {
		if(bufferingBlock == null || torrMan == null)
			return null;
		if(timeToBeDownloaded == 0)
			timeToBeDownloaded = 30 * 60 * 1000; // 30 minutes
		long bytesToPlay = Math.max((fileSize - bufferingBlock[0]) * 2 / 100, 10 * 1024 * 1024);
		long bytesToplay = (fileSize - bufferingBlock[0]) - timeToBeDownloaded / 1000 * 7 * torrMan.getDownSpeed() / 10;
		if(bytesToplay > bytesToPlay)
			bytesToPlay = bytesToplay;
		if(bytesToPlay < bufferingBlock[1] - bufferingBlock[0])
			bytesToPlay = bufferingBlock[1] - bufferingBlock[0];
		else if(bytesToPlay > fileSize - bufferingBlock[0] - 1)
			bytesToPlay = fileSize - bufferingBlock[0] - 1;
		
		if(avgBytesToPlay == -1)
			avgBytesToPlay = bytesToPlay;
		else
			avgBytesToPlay = (avgBytesToPlay * 70 + bytesToPlay * 30) / 100;
		if(avgBytesToPlay > fileSize / 10)
			avgBytesToPlay = fileSize / 10;
		if(avgBytesToPlay < bufferingBlock[1] - bufferingBlock[0])
			avgBytesToPlay = bufferingBlock[1] - bufferingBlock[0];
		else if(avgBytesToPlay > fileSize - bufferingBlock[0] - 1)
			avgBytesToPlay = fileSize - bufferingBlock[0] - 1;
		return torrMan.getPieceRangeForBlock(bufferingBlock[0], bufferingBlock[0] + avgBytesToPlay);
	}
	
	/**
	 * With timeToBeDownloaded at -1 the exact block is measured. Otherwise the window is
	 * recomputed at most every 5 s, and the previous bufferingPieces is reused in between. A zero
	 * lastBufferingClaculated forces an immediate recompute.
	 */
	private void updateBuffering() {
		synchronized(this) {
			if(timeToBeDownloaded == -1)
				bufferingPieces = requestedBlock == null ? null : torrMan.getPieceRangeForBlock(requestedBlock[0], requestedBlock[1]);
			else {
				long now = System.currentTimeMillis();
				if(lastBufferingClaculated + (long)5*1000 <= now) { // 5 sec
					lastBufferingClaculated = now;
					bufferingPieces = calculateBufferingRange(requestedBlock);
				}
			}
			if(bufferingPieces != null)
				bufferingPercent = getCompletedPercentPiecesRange(bufferingPieces[0], bufferingPieces[1]);
			else
				bufferingPercent = 0;
			// Reaching 100% clears the request and wakes every thread blocked in
			// waitForAvailableData.
			if(bufferingPercent == 100) {
				requestedBlock = null;
				bufferingPercent = 0;
				lastBufferingClaculated = 0;
				avgBytesToPlay = -1;
				notifyAll();
			}
		}
	}
	
	/**
	 * Only marks the position. Nothing is downloaded or woken until a matching
	 * waitForAvailableData call.
	 */
	public void forceTorrentBuffering(long pos) {
		synchronized(this) {
			forceTorrentBufferingPos = pos;
			bufferingPercent = 0;
		}
	}

	/**
	 * Moves download priority to the piece that holds offset.
	 */
	public void fileSeek(long offset) {
		if(torrMan == null)
			return;
		int[] pieces = torrMan.getPieceRangeForBlock(offset, offset);
		if(pieces == null)
			return;
		torrMan.setStartPiece(pieces[0]);
	}

	/**
	 * Blocks on this monitor and needs message 2 to be handled on the Handler's thread, so it must
	 * not be called from that thread. The end offset is inclusive, offset + size - 1.
	 */
	public void waitForAvailableData(long offset, long size) {
		if(torrMan == null)
			return;
		synchronized(this) {
			int[] pieces = torrMan.getPieceRangeForBlock(offset, offset + size - 1);
			// torrMan is checked again after taking the lock because stop() may have nulled it
			// meanwhile.
			if(pieces == null || torrMan == null)
				return;
			torrMan.setStartPiece(pieces[0]);
			
			boolean forceBuffering = (forceTorrentBufferingPos != -1) && 
				(forceTorrentBufferingPos >= offset) && (forceTorrentBufferingPos <= offset + size - 1);
			if(!forceBuffering && getCompletedPercentPiecesRange(pieces[0], pieces[1]) >= 100)
				return;
			// Zeroing lastBufferingClaculated makes the first updateBuffering compute the window
			// at once.
			bufferingPercent = 0;
			lastBufferingClaculated = 0;
			requestedBlock = new long[2];
			requestedBlock[0] = offset;
			requestedBlock[1] = offset + size - 1;
			if(forceBuffering)
				forceTorrentBufferingPos = -1;

			// Posts the same status code the manager uses, so updateBuffering runs promptly on the
			// Handler thread. wait() releases the monitor it needs.
			sendMessage(obtainMessage(2));
			try {
				// The loop absorbs spurious wakeups. On interrupt the flag is restored and the
				// method returns without the data being guaranteed.
				while(requestedBlock != null && torrMan != null)
					wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public void registerCallback(TorrentStreamerCallback callback) {
        // callbacks is an unsynchronized LinkedList iterated in handleMessage, so it must not be
        // changed from inside a callback. After stop these calls do nothing.
        if(callbacks != null)
            callbacks.add(callback);
    }
    public void unregisterCallback(TorrentStreamerCallback callback) {
    	if(callbacks != null)
			callbacks.remove(callback);
    }

    @Override
    public void handleMessage(Message msg) {
    	// Messages that arrive after stop are dropped.
    	if(torrMan == null)
			return;
		switch (msg.what) {
		case 0: // file list available
			if(torrMan.getFileStorage() != null)
				for(TorrentStreamerCallback callback : callbacks)
					if(callback != null)
						callback.gotFiles(torrMan.getFileStorage().getFiles());
			break;
		case 1: // download started
			status = TorrentStatus.Downloading;
			// Buffering state is reset before the callbacks run, so they already see isBuffering
			// true.
			downloadStarted();
			for(TorrentStreamerCallback callback : callbacks)
				if(callback != null)
					callback.downloadStarted();
			break;
		case 2: // status updated
			// Buffering is updated before the callbacks, so getBufferingPercent is current when
			// they read it.
			statusUpdated();
			for(TorrentStreamerCallback callback : callbacks)
				if(callback != null)
					callback.statusUpdated();
			break;
		case 3: // download completed
			status = TorrentStatus.Completed;
            // Array slots are turned back into absolute piece numbers by adding minPiece. Only
            // pieces not yet marked done are reported.
            if(mPiecesState != null) {
	            for(int i = 0; i < mPiecesState.length; ++i) {
	            	if(mPiecesState[i] != PieceState.PieceDone) {
		            	setPieceState(i + torrMan.getMinPiece(), PieceState.PieceDone);
				        for(TorrentStreamerCallback callback : callbacks)
							if(callback != null)
								callback.piecesStateUpdated(i + torrMan.getMinPiece(), PieceState.PieceDone, torrMan.getBlockForPiece(i + torrMan.getMinPiece()));
	            	}
	            }
            }
            for(TorrentStreamerCallback callback : callbacks)
				if(callback != null)
                callback.downloadCompleted();
            break;
		case 4: // piece in progress
			// arg1 carries the absolute piece number.
			setPieceState(msg.arg1, PieceState.PieceProgress);
	        for(TorrentStreamerCallback callback : callbacks)
				if(callback != null)
					callback.piecesStateUpdated(msg.arg1, PieceState.PieceProgress, torrMan.getBlockForPiece(msg.arg1));
			break;
		case 5: // piece done
			setPieceState(msg.arg1, PieceState.PieceDone);
	        for(TorrentStreamerCallback callback : callbacks)
				if(callback != null)
					callback.piecesStateUpdated(msg.arg1, PieceState.PieceDone, torrMan.getBlockForPiece(msg.arg1));
			break;
		case 6: // peers updated
            for(TorrentStreamerCallback callback : callbacks)
                if(callback != null)
                    callback.peersUpdated();
            break;
		case 7: // torrent error
			torrMan.setHandler(null);
            torrMan.destroy(null);
            for(TorrentStreamerCallback callback : callbacks)
				if(callback != null)
					callback.torrentError(ERR_TORRENT_ERROR, (String)msg.obj);
			break;
		}
    }
    
    /**
     * Every method except one is called from handleMessage on the Handler's thread. torrentError
     * with ERR_NOT_ENOUGH_SPACE is called from start on the caller's thread. piecesStateUpdated
     * receives absolute piece numbers with the block from getBlockForPiece.
     */
    public interface TorrentStreamerCallback {
    	void downloadStarted();
        void statusUpdated();
        void downloadCompleted();
        void piecesStateUpdated(int piece, PieceState state, long[] block);
        void peersUpdated();
        void gotFiles(List<FileInfo> files);
        void torrentError(int error, String text);
	}
}
