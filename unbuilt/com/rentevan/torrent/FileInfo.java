/*
 * Immutable description of one file in a torrent. TorrentStreamer.start resolves getFilePath
 * against the save directory, takes getSize as the stream length and passes getIndex to
 * startDownload.
 */
package com.rentevan.torrent;

public class FileInfo {

	private int index;
	private String fileName;
	private String filePath;
	private long size;
	private long offset;

    /**
     * Every field is set only here, so values never change afterwards.
     */
    public FileInfo(int index, String name, String path, long size, long offset)
    {
        this.index = index;
        this.fileName = name;
        this.filePath = path;
        this.size = size;
        this.offset = offset;
    }

    public int getIndex()
    {
        return index;
    }
    
    public String getFilePath() {
    	return filePath;
    }
    
    public String getFileName() {
    	return fileName;
    }

    public long getSize()
    {
        return size;
    }

    public long getOffset()
    {
        return offset;
    }
}
