/*
 * Wraps the error message returned by a subtitles request.
 */
package com.rentevan.datatypes.subtitles;

public class SubtitlesError
{
	private String msg = null;
	
	public SubtitlesError(String msg)
	{
		this.msg = msg;
	}
	
	public String getErrorMsg()
	{
		return msg;
	}
}
