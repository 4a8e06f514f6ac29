/*
 * A process-wide priority queue that three TaskWorker threads drain; the threads start when the
 * scheduler is first requested. addTask and removeTask lock the queue and call notifyAll, so a
 * worker waiting on the queue wakes up.
 */
package com.garnorio.ccpay.download;

import com.garnorio.ccpay.task.Task;

import java.util.concurrent.PriorityBlockingQueue;

public final class TaskScheduler {

	PriorityBlockingQueue queue = new PriorityBlockingQueue();
	public TaskWorker[] workers = new TaskWorker[3];
	private static TaskScheduler instance;

	private TaskScheduler() {
		for (int i = 0; i < workers.length; ++i)
			workers[i] = new TaskWorker(this);
	}

	public static TaskScheduler getInstance() {
		synchronized (TaskScheduler.class) {
			if (instance == null)
				instance = new TaskScheduler();
		}
		return instance;
	}

	public void addTask(Task task) {
		synchronized (queue) {
			queue.add(task);
			queue.notifyAll();
		}
	}

	public void removeTask(Task t) {
		synchronized (queue) {
			queue.remove(t);
			queue.notifyAll();
		}
	}
}
