/*
 * Pairs an Event with one of its scene ids, an execution time and a listener for when that scene
 * finishes, so the three can be passed around together.
 */
package net.zenradex.smarthome.domain;

/**
 *
 * 事件和场景
 *
 */
public class EventWithSceneExeVo {
    private Event event;
    /**
     * Stays 0 until a time is set.
     */
    private long executeTime = 0;
    private String sceneId;

    private SceneExecuteCompletedListener sceneExecuteCompletedListener;

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public long getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public SceneExecuteCompletedListener getSceneExecuteCompletedListener() {
        return sceneExecuteCompletedListener;
    }

    public void setSceneExecuteCompletedListener(SceneExecuteCompletedListener sceneExecuteCompletedListener) {
        this.sceneExecuteCompletedListener = sceneExecuteCompletedListener;
    }
}
