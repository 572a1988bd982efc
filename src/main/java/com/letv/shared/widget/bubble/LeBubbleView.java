/*
 * Lays out a bubble: a rounded, coloured content container plus a rotated arrow image on one side
 * of it, both changing colour while pressed. Each constructor reads styled attributes, maps the
 * arrow direction and relative position, then builds the views: the container, the subclass
 * content through initContent, the arrow placed by RelativeLayout rules, and a press-tracking
 * background. After layout, a posted run call slides the arrow along its side to relativePosition
 * and then calls onArrowLayout. Subclasses hook in through onReadAttributes, initContent and
 * onArrowLayout.
 */
package com.letv.shared.widget.bubble;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.shared.R;

/**
 * 气泡提示控件的基类，箭头方向与位置可配置。
 */
public class LeBubbleView extends RelativeLayout
		implements Runnable {

	public static final int STYLE_LIGHT = 1;
	public static final int STYLE_DARK = 2;
	public static final int STYLE_CUSTOM = 3;

	public enum ArrowDirection {
		LEFT, TOP, RIGHT, BOTTOM;
	}

	protected int backgroundColor;
	protected int backgroundPressColor;
	protected TintedBitmapDrawable arrowNormalDrawable;
	protected TintedBitmapDrawable arrowPressDrawable;
	protected Context mContext;
	protected int curThemeStyle;
	protected ArrowDirection arrowDirection;
	// 相对其自身的偏移量
	protected float relativePosition;// 最小为0.2 最大为0.8
	/**
	 * Margin in pixels from the content's start or top edge to the arrow, set by run; zero until
	 * run has executed.
	 */
	protected int arrowOffset;

	protected RelativeLayout contentContainer;
	protected ImageView arrowView;

	public LeBubbleView(Context context) {
		super(context);
		initAttributes(context, null, 0);
	}

	public LeBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}

	public LeBubbleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}

	private void initAttributes(Context context, AttributeSet attrs,
			int defStyle) {
		mContext = context;
		// Values fall back to the LeBubbleTextView_Dark style when neither the layout nor the
		// theme sets them.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.LeBubbleTextView, defStyle,
				R.style.LeBubbleTextView_Dark);
		// 为每个主题配置的属性
		float bubbleCornerRadius = a.getDimension(
				R.styleable.LeBubbleTextView_bubbleCornerRadius, 0);
		backgroundColor = a.getColor(
				R.styleable.LeBubbleTextView_bubbleBackgroundColor, 0);
		backgroundPressColor = a
				.getColor(R.styleable.LeBubbleTextView_bubbleBackgroundPressColor,
						0);
		int bubbleTextColor = a.getColor(
				R.styleable.LeBubbleTextView_bubbleTextColor, 0);
		float bubbleTextSize = a.getDimension(
				R.styleable.LeBubbleTextView_bubbleTextSize, 0);
		String bubbleText = a
				.getString(R.styleable.LeBubbleTextView_bubbleText);
		// 箭头的方向
		int curDirection = a.getInt(
				R.styleable.LeBubbleTextView_bubbleArrowDirection, 3);
		// The default 3 maps to RIGHT in setCurDirection.
		setCurDirection(curDirection);
		// 箭头相对其自身的偏移量
		setRelativePosition(
				a.getFraction(
						R.styleable.LeBubbleTextView_relativePosition, 1,
						1, 0.3f));

		// The theme style is inferred from the text colour, not from a separate attribute.
		setCurThemeStyle(bubbleTextColor);

		// Subclasses read extra attributes here, before the TypedArray is recycled.
		onReadAttributes(attrs, defStyle, a);

		a.recycle();

		// Views are built last, so direction, relative position and colours are already set when
		// setupViews runs.
		setupViews(bubbleCornerRadius, backgroundColor, bubbleTextColor,
				bubbleTextSize, bubbleText);
	}

	protected void onReadAttributes(AttributeSet attrs, int defStyle,
			TypedArray a) {

	}

	public void setCurThemeStyle(int bubbleTextColor) {
		// Only an exact ARGB match selects LIGHT or DARK; any other colour, including the same RGB
		// with another alpha, gives CUSTOM.
		int lightColor = Color.parseColor("#CCFFFFFF");
		int darkColor = Color.parseColor("#CC323C49");
		if (bubbleTextColor == lightColor) {
			this.curThemeStyle = STYLE_LIGHT;
		} else if (bubbleTextColor == darkColor) {
			this.curThemeStyle = STYLE_DARK;
		} else {
			this.curThemeStyle = STYLE_CUSTOM;
		}
	}

	private void setRelativePosition(float relativePosition) {

		// Example: 0.1 becomes 0.2, 0.95 becomes 0.8, and the default 0.3 passes unchanged.
		if (relativePosition < 0.2f) {
			this.relativePosition = 0.2f;
		} else if (relativePosition > 0.8f) {
			this.relativePosition = 0.8f;
		} else {
			this.relativePosition = relativePosition;
		}

	}

	private void setCurDirection(int curDirection) {
		// Values 1 to 4 map to LEFT, TOP, RIGHT and BOTTOM; any other value leaves arrowDirection
		// as it was.
		switch (curDirection) {
		case 1:
			this.arrowDirection = ArrowDirection.LEFT;
			break;
		case 2:
			this.arrowDirection = ArrowDirection.TOP;
			break;
		case 3:
			this.arrowDirection = ArrowDirection.RIGHT;
			break;
		case 4:
			this.arrowDirection = ArrowDirection.BOTTOM;
			break;
		}
	}

	private void setupViews(float arcRadius, final int bgColor,
			int textColor,
			float textSize, String text) {
		contentContainer = new RelativeLayout(mContext);
		// Generated ids let the RelativeLayout rules below refer to each child.
		contentContainer.setId(View.generateViewId());

		final RelativeLayout.LayoutParams contentLayoutPrams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		BubbleBackgroundDrawable backgroundDrawable = new BubbleBackgroundDrawable(
				bgColor, arcRadius);
		contentContainer.setBackground(backgroundDrawable);
		// Runs before arrowView is created, so subclass content cannot rely on the arrow.
		initContent(arcRadius, bgColor, textColor, textSize, text);
		arrowView = new ImageView(mContext);
		arrowView.setId(View.generateViewId());
		final LayoutParams arrowLayoutParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// One arrow bitmap serves every side: RIGHT uses it as is, BOTTOM turns it 90, LEFT 180
		// and TOP 270 degrees clockwise.
		int rotation = 0;
		// For LEFT and TOP the content is placed after or below the arrow; for RIGHT and BOTTOM
		// the arrow follows the content.
		switch (arrowDirection) {
		case LEFT:
			rotation = 180;
			contentLayoutPrams.addRule(RelativeLayout.END_OF, arrowView.getId());
			break;

		case TOP:
			rotation = 270;
			contentLayoutPrams.addRule(RelativeLayout.BELOW,
					arrowView.getId());
			break;

		case RIGHT:
			rotation = 0;
			arrowLayoutParams.addRule(RelativeLayout.END_OF,
					contentContainer.getId());
			break;

		case BOTTOM:
			rotation = 90;
			arrowLayoutParams.addRule(RelativeLayout.BELOW,
					contentContainer.getId());
			break;

		}
		int ListViewDrawable_le_bubble_arrow = R.drawable.le_bubble_arrow_light;
		Bitmap originBitmap = BitmapFactory.decodeResource(getResources(),
				ListViewDrawable_le_bubble_arrow);
		// The single rotated bitmap is shared by the normal and pressed drawables, which differ
		// only in tint colour.
		Bitmap rotationBitmap = rotateBitmap(originBitmap, rotation);
		arrowNormalDrawable = new TintedBitmapDrawable(
				mContext.getResources(),
				rotationBitmap, bgColor);
		// 在按下态下 箭头应使用不同的颜色
		arrowPressDrawable = new TintedBitmapDrawable(mContext.getResources(),
				rotationBitmap,
				backgroundPressColor);
		arrowView.setImageDrawable(arrowNormalDrawable);

		addView(arrowView, arrowLayoutParams);
		addView(contentContainer, contentLayoutPrams);
		arrowView.setImageTintList(ColorStateList.valueOf(bgColor));
		// The transparent background exists to receive state changes: on press it repaints the
		// container fill with the press colour and swaps in the pressed arrow, and reverts both on
		// release.
		setBackground(new PressStateDrawable(Color.TRANSPARENT) {

			@Override
			protected void onPressedChanged(boolean pressed) {
				BubbleBackgroundDrawable background = (BubbleBackgroundDrawable) contentContainer
						.getBackground();
				if (pressed) {
					// The paint is changed in place, so the invalidate calls below are what make
					// the new colour appear.
					background.getPaint().setColor(backgroundPressColor);
					arrowView.setImageDrawable(arrowPressDrawable);
				} else {
					background.getPaint().setColor(bgColor);
					arrowView.setImageDrawable(arrowNormalDrawable);
				}
				contentContainer.invalidate();
				arrowView.invalidate();
			}
		});
		// Posted so run reads the container's size after a layout pass rather than the zero size
		// it has now.
		contentContainer.post(this);
		// Clickable so the view takes on the pressed state that drives the background above.
		setClickable(true);
	}

	protected void initContent(float bubbleCornerRadius, int bubbleColor,
			int bubbleTextColor, float bubbleTextSize, String bubbleText) {

	}

	/**
	 * 控制bitmap按照中点为轴的旋转
	 */
	public Bitmap rotateBitmap(Bitmap bm, float orientationDegree) {

		Matrix m = new Matrix();
		// The matrix rotates about the origin; createBitmap places the result in a new bitmap
		// sized to the rotated bounds, so the net effect is a turn about the centre, e.g. a 20x10
		// bitmap turned 90 degrees becomes 10x20.
		m.postRotate(orientationDegree);
		Bitmap bitmap = Bitmap
				.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
		return bitmap;
	}

	protected int dpToPx(float dp) {
		// Adding 0.5 before truncating rounds to nearest: 21 dp at density 1.5 gives 31.5 + 0.5,
		// which truncates to 32 px.
		return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public void run() {
		int contentWidth = contentContainer.getWidth();
		int contentHeight = contentContainer.getHeight();
		LayoutParams arrowLayoutParams = (LayoutParams) arrowView.getLayoutParams();
		switch (arrowDirection) {
		case LEFT:
		case RIGHT:
			// Example: content 100 high, relative 0.3 and arrow 20 high give 30 - 10 = 20 px, so
			// the arrow's centre sits 30 px down the content side.
			arrowOffset = (int) (contentHeight * relativePosition - arrowView
					.getHeight() / 2);
			arrowLayoutParams.setMargins(0, arrowOffset, 0, 0);
			break;
		case TOP:
		case BOTTOM:
			arrowOffset = (int) (contentWidth * relativePosition - arrowView
					.getWidth() / 2);
			arrowLayoutParams.setMargins(arrowOffset, 0, 0, 0);
			break;
		}
		// Reapplying the params requests a new layout so the margin takes effect.
		arrowView.setLayoutParams(arrowLayoutParams);
		onArrowLayout(contentWidth, contentHeight);
	}

	/**
	 * 箭头位置确定后调用，参数为内容区域的宽高
	 */
	protected void onArrowLayout(int childWidth, int childHeight) {

	}

	public ArrowDirection getArrowDirection() {
		return arrowDirection;
	}

	public int getArrowOffset() {
		return arrowOffset;
	}

	public float getRelative() {
		return relativePosition;
	}
}
