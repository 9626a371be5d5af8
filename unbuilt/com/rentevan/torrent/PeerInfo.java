/*
 * Mutable record of one peer: an endpoint string, a piece number, a download speed and a fastest
 * flag. TorrentStreamer.getPeers returns lists of these built by the manager.
 */
package com.rentevan.torrent;

public class PeerInfo {

	private String endPoint;
	private int piece;
	private int downSpeed;
	private boolean fastest;

	public PeerInfo(String endPoint, int piece, int downSpeed, boolean fastest) {
		this.endPoint = endPoint;
		this.piece = piece;
		this.downSpeed = downSpeed;
		this.fastest = fastest;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}

	public int getPiece() {
		return piece;
	}

	public void setPiece(int piece) {
		this.piece = piece;
	}

	public int getDownSpeed() {
		return downSpeed;
	}

	public void setDownSpeed(int downSpeed) {
		this.downSpeed = downSpeed;
	}

	public boolean isFastest() {
		return fastest;
	}

	public void setFastest(boolean fastest) {
		this.fastest = fastest;
	}

	/**
	 * Hashing and equality use only endPoint, so two records for the same endpoint with different
	 * speeds or pieces are equal. endPoint must be non-null, and it must not change while the
	 * object sits in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		return endPoint.hashCode();
	}
	@Override
	public boolean equals(Object o) {
		return (o instanceof PeerInfo && endPoint.equals(((PeerInfo)o).getEndPoint()));
	}
}
