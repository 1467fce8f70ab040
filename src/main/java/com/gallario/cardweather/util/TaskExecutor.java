/*
 * Runs submitted tasks on one shared pool of five fixed worker threads. Tasks beyond five wait in
 * the pool's queue until a thread frees up.
 */
package com.gallario.cardweather.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor {
	private static ThreadPoolExecutor pool;
	static {
		pool = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
	}

	public synchronized static void execute(Runnable task) {
		pool.execute(task);
	}
}
