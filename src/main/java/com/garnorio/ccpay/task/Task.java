package com.garnorio.ccpay.task;

/**
 * 任务的基类。PriorityBlockingQueue 按 compareTo 排序，先取优先级高的任务。
 */
public abstract class Task implements Comparable {

	public abstract int getPriority();

	/**
	 * Runs on a worker thread.
	 */
	public abstract boolean execute();

	/**
	 * The higher priority sorts first.
	 */
	@Override
	public int compareTo(Object another) {
		// The arguments are reversed from the usual order, so priority 5 sorts before priority 1.
		return Integer.compare(((Task) another).getPriority(), getPriority());
	}
}
