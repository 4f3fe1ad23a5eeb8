package io.bravitra.starfish.common.util.task;

import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.ThreadPool;

public class JobManager extends ThreadPool {
	protected static final String TAG = "JobManager";

	private static final int MAX_THREAD_COUNT = 8;

	private static JobManager instance;

	private JobManager() {
		// Forwards 2, MAX_THREAD_COUNT, 3L and 5 to the ThreadPool constructor.
		super(2, MAX_THREAD_COUNT, 3L, 5);
	}

	public static JobManager getInstance() {
		if (instance != null)
			return instance;
		else {
			synchronized (JobManager.class) {
				if (instance == null)
					instance = new JobManager();
			}
			return instance;
		}
	}

	/**
	 * Hands the job to the shared instance; stop shuts that same instance down.
	 */
	public static void submit(Job job){
		getInstance().put(job);
	}

	public static void stop(){
		getInstance().shutdown();
	}

}
