/*
 * Starts itself in its constructor. While holding the queue lock it waits in 30 ms steps until a
 * task arrives and takes it, then runs execute outside the lock, logging any exception and looping
 * on.
 */
package com.garnorio.ccpay.download;

import com.garnorio.ccpay.task.Task;

class TaskWorker extends Thread {

	final TaskScheduler scheduler;
	private boolean isRunning = true;

	public TaskWorker(TaskScheduler taskScheduler) {
		this.scheduler = taskScheduler;
		start();
	}

	@Override
	public void run() {
		while (isRunning) {
			try {
				Task t = null;
				synchronized (scheduler.queue) {
					while (scheduler.queue.isEmpty()) {
						try {
							scheduler.queue.wait(30);
						} catch (Exception e) {
						}
					}
					t = (Task) scheduler.queue.take();
				}

				if (t != null)
					t.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
