/*
 * Orders AirDataBean objects ascending by getNumber, comparing by subtracting the two numbers.
 */
package com.valtelor.tv.aqi.utils;

import com.valtelor.tv.aqi.vo.AirDataBean;

import java.util.Comparator;

/**
 * 排序
 */
public class OrderUtils implements Comparator<AirDataBean> {

    @Override
    public int compare(AirDataBean o1, AirDataBean o2) {
        return o1.getNumber() - o2.getNumber();
    }
}
