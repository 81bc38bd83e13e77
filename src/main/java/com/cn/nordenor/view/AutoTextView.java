/*
 * Shows one line of text at a time and animates each text change as a vertical flip, building its
 * TextView children through makeView. init creates the four animations once and installs the
 * upward pair; next() and previous() only swap which pair is installed, so a caller picks the
 * direction with one of them before changing the text.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cn.nordenor.R;

/**
 * 3D旋转效果的TextView
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private Animation mInDown;
	private Animation mOutDown;
	private Animation mInUp;
	private Animation mOutUp;
	/**
	 * Passed to setTextSize in makeView, so it is a text size in scaled pixels, not a view height.
	 */
	private float mHeight = 12;
	private Context mContext;
	private int mTextColor;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		TypedArray array = mContext.obtainStyledAttributes(attrs,
				R.styleable.AutoTextView);
		// Reads the first attribute of the AutoTextView styleable, falling back to opaque gray
		// when it is absent.
		mTextColor = array.getColor(0,
				0xff999999);
		array.recycle();
		// Must come after mTextColor is read, because setFactory in init makes the child TextViews
		// straight away and they take the color then.
		init();
	}

	/**
	 * 初始化动画属性，动画关键所在
	 */
	private void init() {
		this.setFactory(this);
		// The upward pair goes from 0 to 0 degrees, so it only slides; the downward pair turns 90
		// to 0 on entry and 0 to -90 on exit.
		mInUp = createAnim(0, 0, true, true);
		mOutUp = createAnim(0, 0, false, true);
		
		mInDown = createAnim(90, 0, true, false);
		mOutDown = createAnim(0, -90, false, false);

		setInAnimation(mInUp);
		setOutAnimation(mOutUp);
	}

	/**
	 * @param turnIn
	 *            是否为进入的动画
	 * @param turnUp
	 *            向上翻转
	 */
	private Animation createAnim(float start, float end, boolean turnIn, boolean turnUp) {
		final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, turnIn, turnUp);
		rotation.setDuration(200);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}
	
	/**
	 * 显示的是TextView
	 */
	@Override
	public View makeView() {
		TextView tv = new TextView(mContext);
		tv.setTextColor(mTextColor);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setTextSize(mHeight);
		tv.setMaxLines(1);
		return tv;
	}
	
	/**
	 * 切换为向下翻转的动画
	 */
	public void previous() {
		// Identity checks skip reinstalling an animation already set; the chosen pair applies to
		// the next text change.
		if (getInAnimation() != mInDown) {
            setInAnimation(mInDown);
        }
        if (getOutAnimation() != mOutDown) {
            setOutAnimation(mOutDown);
        }
	}
	
	/**
	 * 切换为向上翻转的动画
	 */
	public void next() {
		if (getOutAnimation() != mOutUp) {
            setOutAnimation(mOutUp);
        }
        if (getInAnimation() != mInUp) {
            setInAnimation(mInUp);
        }
        
	}
	
	/**
	* 根据当前位置变换Camera的三维视角，最终让效果看起来像是翻转了一样
	*/ 
	class Rotate3dAnimation extends Animation {
		private final float mFromDegrees;//起始角度
		private final float mToDegrees;//结束角度
		private float mCenterX;//x轴值
		private float mCenterY;//y轴值
		private final boolean mTurnIn;
		private final boolean mTurnUp;
		private Camera mCamera;
		
		public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean turnIn, boolean turnUp) {
			mFromDegrees = fromDegrees;
			mToDegrees = toDegrees;
			mTurnIn = turnIn;
			mTurnUp = turnUp;
		}
		
		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			mCamera = new Camera();
			
			// Animation has no size getters, so these call the enclosing AutoTextView: the pivot
			// is the horizontal center of its bottom edge.
			mCenterY = getHeight();
			mCenterX = getWidth() / 2;
		}
		
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			final float fromDegrees = mFromDegrees;
			// Linear in interpolatedTime, e.g. from 90 to 0 at 0.25 gives 67.5 degrees.
			float degrees = fromDegrees + ((mToDegrees - fromDegrees)
					* interpolatedTime);
			
			final float centerX = mCenterX;
			final float centerY = mCenterY;
			final Camera camera = mCamera;
			
			int derection = mTurnUp ? 1 : -1;
			
			final Matrix matrix = t.getMatrix();
			
			camera.save();
			
			// Incoming views start one full height away and end at zero offset; outgoing ones
			// start at zero and end one height away. With height 40 and turnUp, the incoming
			// offset at 0.25 is 1 * 40 * (0.25 - 1) = -30.
			if (mTurnIn) {
				camera.translate(0.0f, derection * mCenterY
						* (interpolatedTime - 1.0f), 0.0f);  
       		 } else {  
       			camera.translate(0.0f, derection * mCenterY * (interpolatedTime),  
       			                        0.0f);  
       		 }
			
			camera.rotateX(degrees);
			camera.getMatrix(matrix);
			camera.restore();
			
			// Shifting the pivot to the origin before the camera matrix and back afterwards makes
			// the rotation turn about (centerX, centerY).
			matrix.preTranslate(-centerX, -centerY);  
			matrix.postTranslate(centerX, centerY);
		}
	}
}
