/*
 * Declares two callbacks for implementers to run on resume and on stop.
 */
package com.ElneRel.Activity;

public interface TaskChecking {
	public void onResumeTask();
	public void onStopTask();
}
