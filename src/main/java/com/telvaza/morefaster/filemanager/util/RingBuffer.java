package com.telvaza.morefaster.filemanager.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A null slot means "empty", so null elements are refused. mHead is the next write slot and mTail
 * the oldest item. When the buffer is full, head equals tail.
 */
public class RingBuffer<T> {
	/**
	 * An internal buffer array.
	 */
	private final Object[] buffer;
	private final int mSize;
	private int mHead;
	private int mTail;

	/**
	 * Instantiates a new RingBuffer.
	 * 
	 * @param size
	 *            the max number to hold.
	 */
	public RingBuffer(int size) {
		// Size must be at least 1. Zero makes every offer fail with an index error, and a negative
		// size fails here.
		buffer = new Object[size];
		mSize = size;
		mHead = 0;
		mTail = 0;
	}

	/**
	 * Inserts the specified element into this RingBuffer.
	 * <p>
	 * 
	 * @param obj
	 *            the element to add.
	 * @return the object itself.
	 */
	public T offer(T obj) {
		synchronized (buffer) {
			if (obj == null) {
				throw new NullPointerException();
			}
			// The head slot holds an item only when head has caught up with tail. Removing it
			// moves tail on by one, so head still equals tail after the write.
			if (buffer[mHead] != null) {
				// buffer is full: drop the oldest item
				try {
					removeHead();
				} catch (Throwable e) {
				}
			}
			buffer[mHead] = obj;
			mHead++;
			if (mHead >= mSize) {
				mHead = 0;
			}
			return obj;
		}
	}

	/**
	 * Removes and returns the oldest element from this RingBuffer.
	 * 
	 * @return the oldest element from this buffer.
	 * @throws EmptyException
	 *             if the RingBuffer is empty.
	 */
	@SuppressWarnings("unchecked")
	public T remove() throws EmptyException {
		synchronized (buffer) {
			return removeHead();
		}
	}

	/**
	 * Removes all items from this RingBuffer. <br>
	 * NOTE: thread safe method.
	 * 
	 * @return all items.
	 * @throws EmptyException
	 *             if RingBuffer is empty.
	 */
	public List<T> removeAll() throws EmptyException {
		// Items are drained oldest first.
		synchronized (buffer) {
			if (isEmpty()) {
				throw new EmptyException();
			}
			List<T> list = new ArrayList<T>();
			while (!isEmpty()) {
				T obj = removeHead();
				list.add(obj);
			}
			return list;
		}
	}

	/**
	 * Returns, but does not remove, the oldest element from this RingBuffer.
	 * 
	 * @return the oldest element from this RingBuffer.
	 * @throws EmptyException
	 *             if the RingBuffer is empty.
	 */
	@SuppressWarnings("unchecked")
	public T peek() throws EmptyException {
		synchronized (buffer) {
			Object result = buffer[mTail];
			if (result == null) {
				throw new EmptyException();
			}
			return (T) result;
		}
	}

	/**
	 * Returns the snapshot of hold items.
	 * 
	 * @return all items this ring buffer holds.
	 * @throws EmptyException
	 *             if ring buffer is empty.
	 */
	public List<T> snapshot() throws EmptyException {
		synchronized (buffer) {
			if (isEmpty()) {
				throw new EmptyException();
			}
			List<T> list = new ArrayList<T>();
			// A do-while is used because a full buffer has head == tail and must still return
			// every item, oldest first.
			int head = mHead;
			int tail = mTail;
			do {
				@SuppressWarnings("unchecked")
				T item = (T) buffer[tail];
				list.add(item);
				tail++;
				if (tail >= mSize) {
					tail = 0;
				}
			} while (head != tail);
			return list;
		}
	}

	/**
	 * @return true if RingBuffer is empty.
	 */
	public boolean isEmpty() {
		synchronized (buffer) {
			return buffer[mTail] == null ? true : false;
		}
	}

	/**
	 * @return current number of elements in this RingBuffer.
	 */
	public int size() {
		// Synchronized, like the other public methods. With capacity 4, tail 3 and head 1,
		// slots 3 and 0 are counted, giving 2.
		synchronized (buffer) {
			int result = 0;
			int head = mHead;
			int tail = mTail;
			if (buffer[tail] == null) {
				return 0;
			}
			do {
				result++;
				tail++;
				if (tail >= mSize) {
					tail = 0;
				}
			} while (head != tail);

			return result;
		}
	}

	@SuppressWarnings("unchecked")
	private T removeHead() throws EmptyException {
		Object result = buffer[mTail];
		if (result == null) {
			throw new EmptyException();
		}
		buffer[mTail] = null;
		// tail should be incremented
		mTail++;
		if (mTail >= mSize) {
			mTail = 0;
		}

		return (T) result;
	}

	/**
	 * a class which is used to tell RingBuffer's remove() method to throw an
	 * exception to caller.
	 */
	public static class EmptyException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
