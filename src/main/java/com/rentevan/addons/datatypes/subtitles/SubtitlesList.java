/*
 * Ordered list of subtitle results built on LinkedList. The Object-typed contains, indexOf,
 * lastIndexOf and remove overrides reject non-SubtitlesResult arguments with false or -1. Other
 * arguments go to typed overloads that call LinkedList, while size goes through getSize and index
 * removal through removeAt.
 */
package com.rentevan.addons.datatypes.subtitles;

import java.util.LinkedList;

public final class SubtitlesList extends LinkedList<SubtitlesResult> {
    public boolean contains(SubtitlesResult subtitlesResult) {
        return super.contains((Object) subtitlesResult);
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof SubtitlesResult)) {
            return false;
        }
        return contains((SubtitlesResult) element);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(SubtitlesResult subtitlesResult) {
        return super.indexOf((Object) subtitlesResult);
    }

    /**
     * A String argument returns -1 without scanning the list. A null argument also fails the
     * instanceof test, so null is never found this way even if the list holds null entries.
     */
    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof SubtitlesResult)) {
            return -1;
        }
        return indexOf((SubtitlesResult) element);
    }

    public int lastIndexOf(SubtitlesResult subtitlesResult) {
        return super.lastIndexOf((Object) subtitlesResult);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof SubtitlesResult)) {
            return -1;
        }
        return lastIndexOf((SubtitlesResult) element);
    }

    /**
     * Routes index removal through removeAt; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public final SubtitlesResult remove(int i) {
        return removeAt(i);
    }

    public SubtitlesResult removeAt(int i) {
        return super.remove(i);
    }

    public boolean remove(SubtitlesResult subtitlesResult) {
        return super.remove((Object) subtitlesResult);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof SubtitlesResult)) {
            return false;
        }
        return remove((SubtitlesResult) element);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
