/*
 * Plain holder naming a task by its category and id, used by the task start and task finish
 * reports.
 */
package cn.mibetia.gamedatastatistics.open;

public class EWanGameTaskInfo {
	
	/**任务分类*/
	private String taskTypeId;
	/**任务id*/
	private String taskId;

	public String getTaskTypeId() {
		return taskTypeId;
	}
	public void setTaskTypeId(String taskTypeId) {
		this.taskTypeId = taskTypeId;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
}
