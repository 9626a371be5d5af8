/*
 * Collects FileInfo entries that native code reports through addFile, in call order and without
 * de-duplication. getFiles returns the live list, not a copy.
 */
package com.rentevan.torrent;

import java.util.ArrayList;
import java.util.List;

import app.torrent.stream.FileInfo;

import annotation.NativeAccess;

@NativeAccess
public final class FileStorage {

	private final List<FileInfo> files;

	public FileStorage() {
		this.files = new ArrayList<>();
	}

	public final List<FileInfo> getFiles() {
		return files;
	}

	@NativeAccess
	private final void addFile(int index, String name, String path, long size, long torrentId) {
		files.add(new FileInfo(index, name, path, size));
	}
}
