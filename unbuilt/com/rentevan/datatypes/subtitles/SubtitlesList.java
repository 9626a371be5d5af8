/*
 * Ordered list of SubtitlesResult items, the successful outcome of a subtitles search.
 */
package com.rentevan.datatypes.subtitles;

import java.util.LinkedList;

public class SubtitlesList extends LinkedList<SubtitlesResult>
{
}
