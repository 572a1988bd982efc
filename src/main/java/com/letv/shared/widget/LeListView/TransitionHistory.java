/*
 * Records from and to pairs of integer transitions in insertion order, and hands them back newest
 * first.
 */
package com.letv.shared.widget.LeListView;

import android.util.Pair;

import java.util.Collections;
import java.util.List;
import java.util.Stack;

class TransitionHistory {
	private List<Pair<Integer, Integer>> transitions;

	public TransitionHistory() {
		transitions = new Stack<Pair<Integer, Integer>>();
	}

	public void recordTransition(int from, int to) {
		transitions.add(new Pair<Integer, Integer>(from, to));
	}

	public List<Pair<Integer, Integer>> getTransitions() {
		// Reverses the stored list itself, not a copy, before returning it.
		Collections.reverse(transitions);
		return transitions;
	}
}
