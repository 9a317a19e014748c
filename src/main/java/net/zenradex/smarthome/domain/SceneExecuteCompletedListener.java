/*
 * Callback receiving a scene together with the list of its execution results once execution
 * completes.
 */
package net.zenradex.smarthome.domain;

import java.util.List;

public interface SceneExecuteCompletedListener {
	public void onExecuteCompleted(Scene s , List<SceneExecuteResult> sers);
}
