/*
 * Draws a square air-quality badge: a white 270-degree arc, a filled two-tone dot in the arc's
 * open top-right quadrant, a title centred in the view and a short state label centred on the dot.
 * The three-argument constructor reads sizes, colours and texts from XML attributes, derives the
 * dot radii and offset from the arc diameter through initAllSize, and then builds all five Paints
 * once. Later setters change a field, a Paint or the geometry and then invalidate, so onDraw
 * recomputes positions. The state label's x position is cached per label length, and each setter
 * that can move it clears that cache.
 */
package com.valtelor.tv.aqi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.valtelor.tv.aqi.R;

public class AirCircleView extends View {
    private Paint mMajorCirclePaint;//整圆画笔
    /**
     * Arc diameter in pixels. It is 0 until the constructor reads the bigCircleWidth attribute,
     * and every derived size below is computed from it.
     */
    private int mMajorCircleWidth = 0;//整圆直径

    private int mMajorBorderWidth = 1;//整圆边框宽度
    private Paint mOutMinorCirclePaint;//外小圆画笔
    private Paint mInMinorCirclePaint;//内小圆画笔
    private Paint mAirTitleTextPaint;//标题文字画笔
    private Paint mAirStateTextPaint;//空气状态画笔

    /**
     * Field initialisers run while mMajorCircleWidth is still 0, so this value and the two derived
     * sizes below start at 0 and only get real values from initAllSize.
     */
    private int mOutMinorCircleRadio = mMajorCircleWidth / 4;//外小圆半径

    private int mInMinorCircleRadido = mOutMinorCircleRadio * 4 / 5;//内小圆半径
    private String mTitleText = "";//标题文字
    private String mStateText = "";//空气状态文字

    private int mTitleTextSize = 20;//标题文字大小
    private int mStateTextSize = 20;//空气状态文字大小

    /**
     * Read during field initialisation, which runs after the View super constructor has set up
     * resources; the outerCircleColor attribute can override it.
     */
    private int mMinorOutCircleColor = getResources().getColor(R.color.light_excellent);//外小圆颜色
    private int mMinorInCircleColor = Color.GREEN;//内小圆颜色

    private int mMajorPaddingToMinorCircle = mMajorCircleWidth / 28;//整圆到小圆的偏移量
    private Rect statebounds;

    /**
     * Cached x positions of the state text for one- and two-character labels, computed lazily in
     * onDraw. 0 means not yet computed, which is why setters that change the text, text size or
     * circle size reset them to 0.
     */
    private int singlelwidth;
    private int doublewidth;

    public AirCircleView(Context context) {
        this(context, null);
    }

    public AirCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //通过obtainStyledAttributes获取参数值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AirCircleView);
        // With no attribute the default is dip2px(0), which is 0 px. initAllSize must run right
        // after this line so the radii follow the diameter just read.
        mMajorCircleWidth = (int) typedArray.getDimension(R.styleable.AirCircleView_bigCircleWidth, dip2px(mMajorCircleWidth));
        initAllSize();
        mMajorBorderWidth = (int) typedArray.getDimension(R.styleable.AirCircleView_bigCircleBorderWidth, dip2px(mMajorBorderWidth));
        mMinorOutCircleColor = typedArray.getColor(R.styleable.AirCircleView_outerCircleColor, mMinorOutCircleColor);
        mMinorInCircleColor = typedArray.getColor(R.styleable.AirCircleView_innerCircleColor, mMinorInCircleColor);
        mTitleText = typedArray.hasValue(R.styleable.AirCircleView_titleText) ? typedArray.getString(R.styleable.AirCircleView_titleText) : mTitleText;
        mStateText = typedArray.hasValue(R.styleable.AirCircleView_stateText) ? typedArray.getString(R.styleable.AirCircleView_stateText) : mStateText;
        // Text sizes default to 20 dp converted to pixels, whereas the public setters convert from
        // sp instead.
        mTitleTextSize = (int) typedArray.getDimension(R.styleable.AirCircleView_titleTextSize, dip2px(mTitleTextSize));
        mStateTextSize = (int) typedArray.getDimension(R.styleable.AirCircleView_stateTextSize, dip2px(mStateTextSize));
        typedArray.recycle();
        // Paints are built only after all attributes are read, because they copy the border width,
        // colours and text sizes at this moment.
        initPaint();
    }

    /**
     * 初始化所有尺寸
     */
    private void initAllSize() {
        // Worked example for a 300 px diameter: outer radius 300*9/30 = 90, inner radius 90*4/5 =
        // 72, offset 300*3/40 = 22 (integer division drops the .5). The dot centre therefore sits
        // 112 px right of and above the view centre.
        mOutMinorCircleRadio = mMajorCircleWidth * 9 / 30;//外小圆半径

        mInMinorCircleRadido = mOutMinorCircleRadio * 4 / 5;//内小圆半径
        mMajorPaddingToMinorCircle = mMajorCircleWidth * 3 / 40;//整圆到小圆的偏移量
    }

    private void initPaint() {
//        整圆画笔
        mMajorCirclePaint = new Paint();
        mMajorCirclePaint.setAntiAlias(true);
        mMajorCirclePaint.setStrokeWidth(mMajorBorderWidth);
        mMajorCirclePaint.setColor(Color.WHITE);
        mMajorCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        // Only the arc uses STROKE style; the two dots below are filled.
        mMajorCirclePaint.setStyle(Paint.Style.STROKE);

//外小圆画笔
        mOutMinorCirclePaint = new Paint();
        mOutMinorCirclePaint.setAntiAlias(true);
        mOutMinorCirclePaint.setColor(mMinorOutCircleColor);
        mOutMinorCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mOutMinorCirclePaint.setStyle(Paint.Style.FILL);

//    内小圆画笔
        mInMinorCirclePaint = new Paint();
        mInMinorCirclePaint.setAntiAlias(true);
        mInMinorCirclePaint.setColor(mMinorInCircleColor);
        mInMinorCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mInMinorCirclePaint.setStyle(Paint.Style.FILL);

//        标题文字画笔
        mAirTitleTextPaint = new Paint();
        mAirTitleTextPaint.setAntiAlias(true);
        mAirTitleTextPaint.setColor(Color.WHITE);
        mAirTitleTextPaint.setTextSize(mTitleTextSize);

//        状态文字画笔
        mAirStateTextPaint = new Paint();
        mAirStateTextPaint.setAntiAlias(true);
        mAirStateTextPaint.setColor(Color.BLACK);
        mAirStateTextPaint.setTextSize(mStateTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both dimensions are set to the smaller spec size, which makes the view square. onDraw
        // relies on this by using getWidth for vertical positions as well.
        int widthsize = MeasureSpec.getSize(widthMeasureSpec);
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((widthsize > heightsize ? heightsize : widthsize), (widthsize > heightsize ? heightsize : widthsize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arc's bounding square is centred using the view width on both axes. drawArc starts
        // at 0 degrees (3 o'clock) and sweeps 270 clockwise, leaving the top-right quadrant open
        // for the dot.
        super.onDraw(canvas);
        //绘制圆形
        RectF oRectF = new RectF((getWidth() - mMajorCircleWidth) / 2, (getWidth() - mMajorCircleWidth) / 2,
                getWidth() / 2 + mMajorCircleWidth / 2, getWidth() / 2 + mMajorCircleWidth / 2);
        //绘制270度圆弧（缺右上角）
        canvas.drawArc(oRectF, 0, 270, false, mMajorCirclePaint);

        //外部小圆的圆心为 （getWidth()/2+mOutMinorCircleRadio+mMajorPaddingToMinorCircle，getWidth()/2-mOutMinorCircleRadio-mMajorPaddingToMinorCircle）。

        //绘制外部小圆
        canvas.drawCircle(getWidth() / 2 + mOutMinorCircleRadio + mMajorPaddingToMinorCircle,
                getWidth() / 2 - mOutMinorCircleRadio - mMajorPaddingToMinorCircle, mOutMinorCircleRadio
                , mOutMinorCirclePaint);
        //绘制内部小圆
        canvas.drawCircle(getWidth() / 2 + mOutMinorCircleRadio + mMajorPaddingToMinorCircle,
                getWidth() / 2 - mOutMinorCircleRadio - mMajorPaddingToMinorCircle, mInMinorCircleRadido
                , mInMinorCirclePaint);
        //绘制中间文字
        Rect titlebounds = new Rect();
        // Title x centres the measured text bounds horizontally; for example, a 300 px view and an
        // 80 px wide title give x = 150 - 40 = 110.
        mAirTitleTextPaint.getTextBounds(mTitleText, 0, mTitleText.length(), titlebounds);
        int titlex = getWidth() / 2 - titlebounds.width() / 2;
        Paint.FontMetricsInt fontMetricsInt = mAirTitleTextPaint.getFontMetricsInt();
        // dy shifts the baseline so the font's top-to-bottom box is centred on the target y. With
        // top -24 and bottom 6, dy = 30/2 - 6 = 9, so the baseline sits 9 px below centre. The
        // title uses getHeight here, which matches getWidth because onMeasure makes the view
        // square.
        int dy = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        int titley = getHeight() / 2 + dy;
        canvas.drawText(mTitleText, titlex, titley, mAirTitleTextPaint);
        //绘制状态文字
        if (singlelwidth == 0 && mStateText.length() == 1) {
            statebounds = new Rect();
            mAirStateTextPaint.getTextBounds(mStateText, 0, mStateText.length(), statebounds);
            singlelwidth = getWidth() / 2 + mOutMinorCircleRadio + mMajorPaddingToMinorCircle - statebounds.width() / 2;
        }
        if (doublewidth == 0 && mStateText.length() == 2) {
            statebounds = new Rect();
            mAirStateTextPaint.getTextBounds(mStateText, 0, mStateText.length(), statebounds);
            doublewidth = getWidth() / 2 + mOutMinorCircleRadio + mMajorPaddingToMinorCircle - statebounds.width() / 2;
        }

        // Labels whose length is neither 1 nor 2 are drawn from x = 0.
        int statex = 0;
        if (mStateText.length() == 1) {
            statex = singlelwidth;
        }
        if (mStateText.length() == 2) {
            statex = doublewidth;
        }
        Paint.FontMetricsInt fontMetricsStatetInt = mAirStateTextPaint.getFontMetricsInt();
        int statedy = (fontMetricsStatetInt.bottom - fontMetricsStatetInt.top) / 2 - fontMetricsStatetInt.bottom;
        // The dot's centre y (view centre minus radius and offset) serves as the vertical centre
        // of the state text, shifted by statedy in the same way as the title.
        int statetex = getWidth() / 2 - mOutMinorCircleRadio - mMajorPaddingToMinorCircle;
        int statetey = statetex + statedy;
        canvas.drawText(mStateText, statex, statetey, mAirStateTextPaint);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue
     * @return
     */
    private int sp2px(float spValue) {
        // sp scaling includes the user's font scale, unlike the dp conversion used for the XML
        // defaults.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    /**
     * dip转为PX
     */
    private float dip2px(int dipValue) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public void setAirTitleText(String title) {
        mTitleText = title;
        invalidate();
    }

    public void setAirStateText(String state) {
        mStateText = state;
        // Clearing both cached x positions makes onDraw measure the new label.
        singlelwidth = doublewidth = 0;
        invalidate();
    }

    public void setAirTitleTextSize(int size) {
        // The size is given in sp and stored in pixels. The title has no cached position, so only
        // a redraw is needed.
        mTitleTextSize = sp2px(size);
        mAirTitleTextPaint.setTextSize(mTitleTextSize);
        invalidate();
    }

    public void setAirStateTextSize(int size) {
        mStateTextSize = sp2px(size);
        mAirStateTextPaint.setTextSize(mStateTextSize);
        singlelwidth = doublewidth = 0;
        invalidate();
    }

    /**
     * Only the Paint is recoloured; mMinorOutCircleColor keeps its constructor value.
     */
    public void setMinorOutCircleColor(int color) {
        mOutMinorCirclePaint.setColor(color);
        invalidate();
    }

    public void setMinorInCircleColor(int color) {
        mInMinorCirclePaint.setColor(color);
        invalidate();
    }

    public void setmMajorCircleWidth(int width) {
        // The given width is enlarged by 5% and truncated (200 becomes 210) and used as pixels
        // without unit conversion. The dot sizes and cached label positions are then recomputed;
        // the arc's stroke width stays unchanged.
        mMajorCircleWidth = (int) (width * 1.05);
        initAllSize();
        singlelwidth = doublewidth = 0;
        invalidate();
    }

}
