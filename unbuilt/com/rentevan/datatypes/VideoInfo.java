/*
 * Immutable bundle of a video's title, path, hash, file size and length, passed to the subtitles
 * service for searches.
 */
package com.rentevan.datatypes;

public class VideoInfo
{
	private String hash;
	private long fileSize;
	private String filePath;
	private String title;
	private long length;
	
	/**
	 * Arguments arrive in the order title, path, hash, size, length, not in field order.
	 */
	public VideoInfo(String videoTitle, String path, String videoHash, long videoFileSize, long videoLength)
	{
		hash = videoHash;
		fileSize = videoFileSize;
		title = videoTitle;
		filePath = path;
		length = videoLength;
	}
	
	public String getHash()
	{
		return hash;
	}
	
	public long getFileSize()
	{
		return fileSize;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public long getLength()
	{
		return length;
	}
	
	public String getFilePath()
	{
		return filePath;
	}
}
