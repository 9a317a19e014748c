package net.zenradex.smarthome.domain;

/**
 * Only two kinds exist: a scene run on demand and a timed plan.
 */
public enum SceneType {
	SCENE,// 普通场景
	SCHEDULE// 定时计划
	;
}
