/*
 * Holds one named air-quality profile: a description, a colour string, an integer per pollutant
 * and for humidity, a temperature and a function type. It has no logic; setters overwrite fields
 * without range or null checks.
 */
package net.zenradex.smarthome.domain;

public class AirQualityTemplate
{
	
	/**
	 * Text fields start as empty strings rather than null, so a fresh template can be read without
	 * null checks.
	 */
	private String name = "";
	
	private String desc = "";
	
	private String color = "";
	
	// 一氧化碳
	int AIR_CO = 0;
	// pm2.5
	int AIR_PM25 = 0;
	// pm10
	int AIR_PM10 = 0;
	// 甲醛
	int AIR_HCHO = 0;
	// voc
	int AIR_VOC = 0;
	// 二氧化碳
	int AIR_CO2 = 0;
	// 湿度
	int AIR_HUMIDITY = 0;
	
	// 温度
	int TEMPRATURE = 26;
	
	// 功能
	private FunctionType functionType = FunctionType.COMBINATION;
	
	

	/**
	 * Temperature starts at 26 while every other reading starts at 0; the reading fields are
	 * package-private, so same-package code can bypass these accessors.
	 */
	public int getTEMPRATURE()
	{
		return TEMPRATURE;
	}
	
	public void setTEMPRATURE(int tEMPRATURE)
	{
		TEMPRATURE = tEMPRATURE;
	}

	public FunctionType getFunctionType()
	{
		return functionType;
	}

	/**
	 * Accepting null here drops the COMBINATION default and leaves getFunctionType returning null.
	 */
	public void setFunctionType(FunctionType functionType)
	{
		this.functionType = functionType;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getColor()
	{
		return color;
	}
	
	public void setColor(String color)
	{
		this.color = color;
	}

	public int getAIR_CO()
	{
		return AIR_CO;
	}
	
	public void setAIR_CO(int aIR_CO)
	{
		AIR_CO = aIR_CO;
	}
	
	public int getAIR_PM25()
	{
		return AIR_PM25;
	}
	
	public void setAIR_PM25(int aIR_PM25)
	{
		AIR_PM25 = aIR_PM25;
	}
	
	public int getAIR_PM10()
	{
		return AIR_PM10;
	}
	
	public void setAIR_PM10(int aIR_PM10)
	{
		AIR_PM10 = aIR_PM10;
	}
	
	public int getAIR_HCHO()
	{
		return AIR_HCHO;
	}
	
	public void setAIR_HCHO(int aIR_HCHO)
	{
		AIR_HCHO = aIR_HCHO;
	}
	
	public int getAIR_VOC()
	{
		return AIR_VOC;
	}
	
	public void setAIR_VOC(int aIR_VOC)
	{
		AIR_VOC = aIR_VOC;
	}
	
	public int getAIR_CO2()
	{
		return AIR_CO2;
	}
	
	public void setAIR_CO2(int aIR_CO2)
	{
		AIR_CO2 = aIR_CO2;
	}
	
	public int getAIR_HUMIDITY()
	{
		return AIR_HUMIDITY;
	}
	
	public void setAIR_HUMIDITY(int aIR_HUMIDITY)
	{
		AIR_HUMIDITY = aIR_HUMIDITY;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}
	
}
