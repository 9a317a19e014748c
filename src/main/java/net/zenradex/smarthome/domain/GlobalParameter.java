package net.zenradex.smarthome.domain;

/**
 * A named global value. Event.checkCondition looks one up by name and compares its value.
 */
public class GlobalParameter {

	private String name = "";
	private Integer value = 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
