/*
 * Keeps a sorted list of closed intervals within fixed bounds min and max, merging any that
 * overlap or touch each time one is added, so the list is always disjoint and ordered by start.
 */
package com.rentevan.util;

import java.util.LinkedList;
import java.util.List;

public class IntervalList {
	private long min = 0;
	private long max = 0;
	private List<Interval> intervals = null;

	public static class Interval {
		public long start;
		public long end;

		Interval(long start, long end) {
			this.start = start;
			this.end = end;
		}
	}

	public IntervalList(long minP, long maxP) {
		this.min = minP;
		this.max = maxP;
		this.intervals = new LinkedList<>();
	}

	public long getMin() {
		return this.min;
	}

	public long getMax() {
		return this.max;
	}

	/**
	 * Returns the live list, so callers see later merges and can change it directly.
	 */
	public  List<Interval> getIntervals() {
		return this.intervals;
	}

	public void addInterval(long start, long end) {

		// Ranges outside the bounds, or with end before start, are dropped without notice.
		if (start < this.min || end < start || end > this.max)
			return ;

		Interval interval = new Interval(start, end);

		boolean inserted = false;
		for (int i = 0; i < this.intervals.size(); i++) {

			// Inserts in order of start, with end breaking ties, so one pass can merge neighbours.
			if (start < this.intervals.get(i).start || (start == this.intervals.get(i).start && end < this.intervals.get(i).end)) {
				this.intervals.add(i,interval);
				inserted = true;
				break;
			}
		}

		if (!inserted)
			this.intervals.add(interval);

		List<Interval> fusionList = new LinkedList<Interval>();
		// The list cannot be empty here because an interval was just inserted.
		Interval cur = this.intervals.get(0);

		for(int i = 0; i < this.intervals.size(); i++) {

			Interval next = this.intervals.get(i);

			// Merges intervals that overlap or are adjacent: [0,5] and [6,9] become [0,9], while
			// [0,5] and [7,9] stay apart.
			if(next.start > cur.end + 1) {
				fusionList.add(cur);
				cur = next;
			} else {
				cur = new Interval(cur.start, Math.max(cur.end, next.end));
			}

		}

		fusionList.add(cur);
		this.intervals = fusionList;
	}

	public void clearIntervals() {
		this.intervals.clear();
	}

}
