/*
 * Runs a list of HTTP requests in parallel and reports their outcome to one listener. execute or
 * executeNotip resets the counters, calls onStart and starts one AsyncHttpRequest per MultiTaskVO,
 * each with a callback that knows its list index. The callbacks share this object's
 * package-private fields: they raise successCount or call taskFailed, and whichever answer brings
 * successCount plus failCount up to totalTaskCount triggers onEnd. execute uses ToastTaskCallback,
 * which toasts errors, while executeNotip uses SilentTaskCallback.
 */
package com.sellevik.merchant.net;

import android.content.Context;

import com.sellevik.merchant.bean.MultiTaskVO;
import com.sellevik.merchant.util.DialogUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 多任务执行调度器。<br>
 * 该调度器建立在AsyncHttpRequest基础上，调用{@link #execute()}前需通过构造方法传入任务列表。<br>
 * 该调度器支持处理单个任务的响应，单个任务失败时进行一些相应的处理，任务全部完成后进行收尾操作。
 */
public class MultiTask {

	MultiTaskListner multiTaskListner;
	int successCount;
	int failCount;
	int totalTaskCount;
	Context context;
	private List<MultiTaskVO> tasks;
	
	/**
	 * Written by SilentTaskCallback with the last parsed returnCode; being static, it is shared by
	 * all MultiTask instances.
	 */
	public static int returncode;

	public MultiTask(Context context, List<MultiTaskVO> tasks, MultiTaskListner multiTaskListner) {
		this.context = context;
		this.tasks = tasks;
		this.multiTaskListner = multiTaskListner;
	}

	public void execute() {
		// 初始化数据
		successCount = 0;
		failCount = 0;
		// 任务数量
		totalTaskCount = tasks.size();
		// An empty list only shows a toast, so the listener gets neither onStart nor onEnd.
		if (totalTaskCount == 0) {
			DialogUtil.showToast(context, "没有添加任务");
		} else {
			multiTaskListner.onStart();
			for (int i = 0; i < tasks.size(); i++) {
				MultiTaskVO taskTemp = tasks.get(i);
				List<BasicNameValuePair> params = taskTemp.getParams();
				String taskTypeTemp = taskTemp.getUrl();
				// The loop index goes both to the request and to its callback, so onProcess and
				// onFail report the task's position in the list.
				new AsyncHttpRequest(context, i, null, taskTypeTemp, params, new ToastTaskCallback(this, i)).start();
			}
		}
	}
	
	public void executeNotip() {
		// 初始化数据
		successCount = 0;
		failCount = 0;
		// 任务数量
		totalTaskCount = tasks.size();
		if (totalTaskCount == 0) {
			DialogUtil.showToast(context, "没有添加任务");
		} else {
			multiTaskListner.onStart();
			for (int i = 0; i < tasks.size(); i++) {
				MultiTaskVO taskTemp = tasks.get(i);
				List<BasicNameValuePair> params = taskTemp.getParams();
				String taskTypeTemp = taskTemp.getUrl();
				new AsyncHttpRequest(context, i, null, taskTypeTemp, params, new SilentTaskCallback(this, i)).start();
			}
		}
	}

	/**
	 * Counts one failed task, tells the listener, and ends the batch once every task has answered.
	 */
	void taskFailed(int currTaskIndex) {
		failCount = failCount + 1;// 失败任务数量
		multiTaskListner.onFail(currTaskIndex);
		if (successCount + failCount == totalTaskCount) {
			multiTaskListner.onEnd(failCount, successCount, totalTaskCount);
		}
	}

	public interface MultiTaskListner {
		public void onStart();

		public void onEnd(int failCount, int successCount, int totalTaskCount);

		public void onProcess(int currTaskIndex, String data);

		public void onFail(int currTaskIndex);

	}

}
