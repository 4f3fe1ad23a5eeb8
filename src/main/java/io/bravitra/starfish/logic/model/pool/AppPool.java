package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.log.Logger;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 企业应用Pool
 */

public class AppPool {
	private final static String TAG = AppPool.class.getSimpleName();
	/**
	 * Lazily created, with no synchronization around creation.
	 */
	private static AppPool instance;

	/** 企业应用Id */
	private HashSet<Integer> availableAppIds;

	/** 更新状态 */
    private int isUpdate = 1;

	private ReentrantLock lock = new ReentrantLock();

	/** 项目，任务 */
	public static final int TYPE_PROJECT = 1;
	/** 文件 */
	public static final int TYPE_FILE = 2;
	/** 邮件 */
	public static final int TYPE_EMAIL = 3;

	public static AppPool getInstance() {
		if (instance == null) {
			instance = new AppPool();
		}
		return instance;
	}

	public AppPool() {
		this.availableAppIds = new HashSet<Integer>();
	}

	/**
	 * 是否已更新
	 */
	public boolean isUpdate() {
		return isUpdate == 2;
	}

	public boolean isUpdateError() {
		return isUpdate == 3;
	}

	public void setUpdateState(int value) {
		Logger.d(TAG, "set update state:" + value);
		isUpdate = value;
	}

	public void reset() {
		availableAppIds.clear();
		isUpdate = 1;
	}

	/**
	 * 设置并更新企业应用
	 * 
	 * @param values
	 */
	public void setAppIds(HashSet<Integer> values) {
		// Clear and refill under one lock hold so readers see either the old set or the new one,
		// never a half-filled set.
		lock.lock();
		try {
			availableAppIds.clear();
			availableAppIds.addAll(values);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * 获取当前企业应用
	 */
	public HashSet<Integer> getAppIds() {
		// Returns a copy so callers can iterate without holding the lock.
		HashSet<Integer> result = new HashSet<Integer>();
		lock.lock();
		try {
			result.addAll(availableAppIds);
		} finally {
			lock.unlock();
		}

		return result;
	}

	/**
	 * 添加应用
	 * @param appID
     */
	public void addAppID(int appID) {
		lock.lock();
		try {
			availableAppIds.add(appID);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * 删除应用
	 * @param appID
     */
	public void removeAppID(int appID) {
		lock.lock();
		try {
			availableAppIds.remove(appID);
		} finally {
			lock.unlock();
		}
	}

	public boolean isInstallApp(int appID) {
		lock.lock();
		try {
			return availableAppIds.contains(appID);
		} finally {
			lock.unlock();
		}
	}
}
