/*
 * Configures an MPAndroidChart line chart for a dark screen and loads or refreshes its single line
 * of data. initChart fixes the layout: x labels on top, the right axis and legend hidden, and a
 * left y axis from 0 to 100 labelled with text grades instead of numbers. notifyDataSetChanged
 * installs an x-axis formatter over a list of label strings, then passes the entries to
 * setChartData. setChartData either swaps the points of the chart's existing first data set or
 * builds a new styled one.
 */
package com.valtelor.tv.aqi.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class ChartUtils {

    /**
     * Holds the left axis of the chart most recently passed to initChart; each call overwrites it.
     */
    private static YAxis yAxis;
    public static int flag=0;

    /**
     * 初始化图表
     */
    public static LineChart initChart(LineChart chart) {
        //设置描述
        Description description = chart.getDescription();
        description.setEnabled(false);

        //没有数据的时候显示
        chart.setNoDataText("暂无数据");

        //设置背景网格
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setExtraRightOffset(-15f);
        chart.setExtraBottomOffset(-20f);
        chart.setExtraTopOffset(15f);


        /**
         * 设置x坐标轴的样式
         */
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);//绘制x轴那条线
        // Passing true forces exactly 8 evenly spaced labels across the x range, whatever the
        // entry positions are.
        xAxis.setLabelCount(8,true);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGranularity(0.5f);
        xAxis.setTextSize(14);
        xAxis.setXOffset(-5f);
        xAxis.setDrawGridLines(false);//是不是把网格线绘制出来
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setGridColor(Color.parseColor("#30FFFFFF"));


        yAxis = chart.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.enableGridDashedLine(2,5,0);
        yAxis.setTextColor(Color.GREEN);
        yAxis.setTextSize(20);
        yAxis.setInverted(false);
        //设置Y轴共有多少label
        yAxis.setLabelCount(5,true);
        yAxis.setXOffset(10f);
        yAxis.setYOffset(-3f);
        // With 5 forced labels over 0 to 100, the y labels fall at 0, 25, 50, 75 and 100, and the
        // formatter below turns them into grades.
        yAxis.setAxisMinimum(0);//设置y轴最小值
        yAxis.setAxisMaximum(100);//设置y轴最大值
        yAxis.setDrawZeroLine(false);
        yAxis.setZeroLineColor(Color.WHITE);//设置Y轴原点线的颜色

        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {//设置Y轴显示的值
                String yVale = "";
                if (0<value&&value<=35){
                    yVale = "优";
                }else if (35<value&&value<75){
                    yVale ="良";
                }else if (75==value){
                    yVale = "差";
                }else if(0==value){
                    yVale = "";
                }
                return yVale;
            }
        });

        chart.invalidate();
        return chart;
    }

    /**
     * 设置图表的数据
     */
    public static void setChartData(LineChart mChart ,List<Entry> values) {
        LineDataSet set1;
        //判断图表中原来是否有数据
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // The label is left empty because initChart hides the legend.
            set1 = new LineDataSet(values, "");
            //设置曲线的颜色
            set1.setColor(Color.GREEN);
            //设置折线的类型
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // 显示圆点
            set1.setDrawCircles(true);
            set1.setCircleRadius(5f);
            set1.setCircleColorHole(Color.GREEN);
            //设置折线为虚线
            set1.enableDashedLine(2, 5, 0);
            set1.setDrawValues(false);//是否在折点显示数值
            set1.setHighlightEnabled(false);//关闭点击高亮
            mChart.setData(new LineData(set1));
            mChart.invalidate();
        }
    }


    /**
     * 刷新数据
     */
    public static void notifyDataSetChanged(LineChart mChart ,List<Entry> values ,List<String> stringList) {
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String[] values = xValuesProcess(stringList);
                return values[(int) value];
            }
        });
        // The formatter is installed before setChartData so the redraw there already uses the new
        // labels.
        mChart.invalidate();
        setChartData(mChart,values);
    }

    /**
     * 将X轴标签列表转换为数组
     */
    private static String[] xValuesProcess(List<String> oldValues) {
        // Copies the labels in list order; an empty list gives an empty array.
        String[] values = new String[oldValues.size()];
        for (int i = 0; i < oldValues.size(); i++) {
            values[i] = oldValues.get(i);
        }
        return values;
    }
}
