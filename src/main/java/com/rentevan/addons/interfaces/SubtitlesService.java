/*
 * Defines a contract for searching subtitles for a query, content and language, then selecting a
 * chosen result.
 */
package com.rentevan.addons.interfaces;

import com.rentevan.addons.datatypes.subtitles.SubtitlesResult;

public interface SubtitlesService {
    Object search(String query, Object content, String language);

    Object select(SubtitlesResult subtitlesResult);
}
