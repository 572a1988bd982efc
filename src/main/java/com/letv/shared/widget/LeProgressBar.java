/*
 * Draws a ProgressBar in one of three styles chosen by the integer type read from XML: 0 draws a
 * ring whose arc and end dots follow the progress, 1 draws a horizontal rounded bar that either
 * fills to the progress or, when indeterminate, scrolls a diagonal stripe pattern, and 2 draws a
 * percentage string inside a circular track and arc. The constructor reads colors and sizes from
 * styled attributes and copies several sizing fields of the ProgressBar superclass by reflection.
 * It also builds the rounded-rect drawables, the stripe bitmap and the offset animator for every
 * type. onMeasure and onSizeChanged compute the centres and bounds that onDraw reads later, so
 * drawing depends on a layout pass having run first. In loading mode the animator moves a shared
 * offset and each update invalidates the view. Each draw then repaints the stripe bitmap at that
 * offset and wraps it in a new repeating shader.
 */
package com.letv.shared.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import com.letv.shared.R;
import com.letv.shared.util.ReflectionUtil;

public class LeProgressBar extends ProgressBar {

	private String LOG_TAG = LeProgressBar.class.getSimpleName();
	private boolean DEBUG = true;

	/**
	 * Read only when the determinate bar is drawn, where it lowers the layer alpha; changing it
	 * requests no redraw.
	 */
	private boolean paused = false;
	/**
	 * When set, the filled bar is inset by the divider width and cut into one segment per progress
	 * unit by vertical lines drawn with zebraPaint.
	 */
	private boolean copyIphoneStyle = false;
	/**
	 * Selects the drawing style: 0 ring, 1 horizontal bar, 2 text with ring; onDraw draws nothing
	 * for any other value.
	 */
	private int type = 0;

	private RectF ovalBounds = new RectF();

	private Paint textPaint = new Paint(), progressArcPaint = new Paint(), backgroundArcPaint = new Paint();

	private int textSize = 45;
	private int textColor = 0xffffffff;
	private int progressIncompleteColor = 0xff000000;
	private int strokeWidth = 10;

	/**
	 * paint fields for rectangle progress bar
	 */
	private int progressColor, loadingColor, progressBackgroundColor, zebraColor;

	/**
	 * fields for loading mode
	 */
	ShapeDrawable backgroundDrawable, progressDrawable, loadingDrawable;
	Bitmap zebraBitmap;
	BitmapShader zebraShader;

	// offset for zebra shader
	int offset = 0;
	/**
	 * Animates offset from 0 to twice zebraLength, which is one full width of the stripe tile, so
	 * jumping back to 0 is invisible under the repeating shader.
	 */
	ValueAnimator offsetAnimator;
	/**
	 * Keeps drawLoading from restarting the animator during a pass; set and cleared by the
	 * animator listener.
	 */
	boolean animationRunning = false;

	int horizontalProgressHeight;
	int zebraLength;
	int roundRadius;
	int circleRadius;

	/**
	 * iphone style progress bar field
	 */
	private int copyIphoneDividerWidth;
	private Paint zebraPaint;

	Path zebraPath = new Path();
	/**
	 * Set only in onSizeChanged for types other than 2; bounds of the alpha layer used by
	 * drawZebraProgress.
	 */
	private RectF layerBounds;

	private Rect textBounds = new Rect();
	private RectF arcBounds = new RectF();
	private int centerX;
	private int centerY;
	/**
	 * Arc sweep in degrees for type 2 on a 0 to 100 scale: progress 25 gives 90.
	 */
	private float progressSweep;
	private String progressText;
	/**
	 * Half the stroke width by integer division; a stroke is centred on its path, so this inset
	 * keeps the type 2 ring inside the view.
	 */
	private float strokeInset;

	private boolean onlyIndeterminate;
	private int maxWidth;
	private int maxHeight;
	private int minWidth;
	private int minHeight;

	/**
	 * set pi for sin/cos
	 */
	float pi = 3.1415925F;

	public LeProgressBar(Context context) {
		this(context, null);
	}

	public LeProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LeProgressBar(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, 0);
	}

	public LeProgressBar(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle,defStyleRes);
		// Values fall back to defStyle and defStyleRes, then to the color resources and pixel
		// defaults passed below.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.LeProgressBar, defStyle, defStyleRes);
		this.type = a.getInteger(
				R.styleable.LeProgressBar_le_type, 0);
		// A type 2 view also reads the text attributes. Every type gets the drawables, animator
		// and bitmap, so setType can switch the view to another type later.
		if (2 == type) {
			initTextAttributes(attrs);
		}
		this.progressColor = a
				.getColor(
						R.styleable.LeProgressBar_le_progress_color,
						context.getResources()
								.getColor(
										R.color.le_progress_bar_progress_color));
		this.loadingColor = a
				.getColor(
						R.styleable.LeProgressBar_le_progress_loading_color,
						context.getResources()
								.getColor(
										R.color.le_progress_bar_loading_color));
		this.progressBackgroundColor = a
				.getColor(
						R.styleable.LeProgressBar_le_progress_background_color,
						context.getResources()
								.getColor(
										R.color.le_progress_bar_background_color));
		this.zebraColor = a
				.getColor(
						R.styleable.LeProgressBar_le_progress_zebra_color,
						context.getResources()
								.getColor(
										R.color.le_progress_bar_zebra_color));
		this.type = a
				.getInteger(
						R.styleable.LeProgressBar_le_type,
						0);
		this.horizontalProgressHeight = a
				.getDimensionPixelSize(
						R.styleable.LeProgressBar_le_progress_bar_height,
						9);
		this.zebraLength = a
				.getDimensionPixelSize(
						R.styleable.LeProgressBar_le_zebra_length,
						30);
		this.roundRadius = a
				.getDimensionPixelSize(
						R.styleable.LeProgressBar_le_progress_round_radius,
						5);
		this.circleRadius = a
				.getDimensionPixelSize(
						R.styleable.LeProgressBar_le_progress_circle_radius,
						50);
		this.copyIphoneStyle = a
				.getBoolean(
						R.styleable.LeProgressBar_le_copy_iphone,
						false);
		this.copyIphoneDividerWidth = a
				.getDimensionPixelSize(
						R.styleable.LeProgressBar_le_copy_iphone_divider_width,
						3);

		a.recycle();
		// Copies the superclass's indeterminate flag and size limits by field name for onDraw and
		// onMeasure; the casts unbox the returned objects, so a null result would throw.
		onlyIndeterminate = (Boolean)ReflectionUtil.getFieldValue(this,"mOnlyIndeterminate");
		maxWidth = (Integer)ReflectionUtil.getFieldValue(this,"mMaxWidth");
		maxHeight = (Integer)ReflectionUtil.getFieldValue(this,"mMaxHeight");
		minWidth = (Integer)ReflectionUtil.getFieldValue(this,"mMinWidth");
		minHeight = (Integer)ReflectionUtil.getFieldValue(this,"mMinHeight");


		initAnimator();
		loadingDrawable = new ShapeDrawable(
				createRoundRectShape(roundRadius));
		backgroundDrawable = new ShapeDrawable(
				createRoundRectShape(roundRadius));
		progressDrawable = new ShapeDrawable(
				createRoundRectShape(roundRadius));

		// One stripe tile, two stripe lengths wide and one bar height tall; createZebraBitmap
		// repaints this same bitmap on every call.
		zebraBitmap = Bitmap.createBitmap(zebraLength * 2,
				horizontalProgressHeight, Bitmap.Config.ARGB_8888);
		zebraShader = new BitmapShader(createZebraBitmap(),
				Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// zebraPaint is created only in this style, and drawZebraProgress uses it only under the
		// same flag.
		if (copyIphoneStyle) {
			zebraPaint = new Paint();
			zebraPaint.setColor(progressBackgroundColor);
			zebraPaint.setStrokeWidth(copyIphoneDividerWidth);
		}
	}

	/**
	 * Builds a fresh animator over the current zebraLength. No repeat count is set, so each start
	 * runs one 200 ms pass, and drawLoading starts the next one once animationRunning is false.
	 */
	private void initAnimator() {
		offsetAnimator = ValueAnimator.ofInt(0, zebraLength * 2);
		offsetAnimator.setInterpolator(new LinearInterpolator());
		offsetAnimator.setDuration(200);
		offsetAnimator.setRepeatMode(ValueAnimator.RESTART);
		offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each update stores the new offset and invalidates, which leads back to
				// drawLoading repainting the stripes at that offset.
				offset = (Integer) animation.getAnimatedValue();
				invalidate();
			}

		});
		offsetAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				animationRunning = true;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animationRunning = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	/**
	 * @return the loadingcolor
	 */
	public int getLoadingColor() {
		return loadingColor;
	}

	/**
	 * @param loadingColor
	 *            the loadingcolor to set
	 */
	public void setLoadingColor(int loadingColor) {
		this.loadingColor = loadingColor;
	}

	/**
	 * @return the zebra color
	 */
	public int getLoadingZebra() {
		return zebraColor;
	}

	/**
	 * @param zebraColor
	 *            the zebra color to set
	 */
	public void setLoadingZebra(int zebraColor) {
		this.zebraColor = zebraColor;
	}

	/**
	 * @return the progresscolor
	 */
	public int getProgressColor() {
		return progressColor;
	}

	/**
	 * @param progressColor
	 *            the progresscolor to set
	 */
	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
	}

	/**
	 * @return the background color
	 */
	public int getProgressBackgroundColor() {
		return progressBackgroundColor;
	}

	/**
	 * @param progressBackgroundColor
	 *            the background color to set
	 */
	public void setProgressBackgroundColor(int progressBackgroundColor) {
		this.progressBackgroundColor = progressBackgroundColor;
	}

	/**
	 * @return the zebra length
	 */
	public int getZebraLength() {
		return zebraLength;
	}

	/**
	 * @param zebraLength
	 *            the zebralength to set
	 */
	public void setZebraLength(int zebraLength) {
		// Rebuilds the animator range and the tile width to match the new length; the new animator
		// is started by a later loading draw.
		this.zebraLength = zebraLength;
		if (offsetAnimator != null) {
			offsetAnimator.cancel();
			initAnimator();
			zebraBitmap = Bitmap.createBitmap(zebraLength * 2,
					horizontalProgressHeight, Bitmap.Config.ARGB_8888);
		}
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		// Only stores the value; no layout or redraw is requested here.
		this.type = type;
	}

	/**
	 * @return the horizontalProgressHeight
	 */
	public int getHorizontalProgressHeight() {
		return horizontalProgressHeight;
	}

	/**
	 * @param horizontalProgressHeight
	 *            the horizontalProgressHeight to set
	 */
	public void setHorizontalProgressHeight(int horizontalProgressHeight) {
		this.horizontalProgressHeight = horizontalProgressHeight;
	}

	/**
	 * @return the paused
	 */
	public boolean isPaused() {
		return paused;
	}

	/**
	 * @param paused
	 *            the paused to set
	 */
	public void setPause(boolean paused) {
		this.paused = paused;
	}

	public void start() {
	};

	public void pause() {
	};

	@Override
	protected synchronized void onDraw(Canvas canvas) {

		// Dispatches on type and on indeterminate mode, whether fixed by the superclass flag or
		// set at runtime. Type 1 draws either the stripes or the filled bar, type 0 a determinate
		// ring, and type 2 the text ring in either mode. An indeterminate type 0 falls back to the
		// stock drawing.
		if ((onlyIndeterminate || isIndeterminate()) && (type == 1)) {
			drawLoading(canvas);
		} else if ((!onlyIndeterminate && !isIndeterminate()) && (type == 1)) {
			drawZebraProgress(canvas);
		} else if (type == 0 && !onlyIndeterminate && !isIndeterminate()) {
			// The ring uses roundRadius as its stroke width; a new Paint is made on every draw.
			Paint paint = new Paint();
			paint.setStrokeWidth(roundRadius);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setColor(progressBackgroundColor);

			RectF bounds = new RectF(getPaddingLeft(), getPaddingTop(),
					getWidth() - getPaddingRight(), getHeight()
							- getPaddingBottom());
			// Centres a square of side 2 × circleRadius in the padded area: a 200 by 120 area with
			// no padding and radius 50 gives 50,10 to 150,110.
			ovalBounds.set(bounds.left + bounds.width() / 2 - circleRadius,
					bounds.top + bounds.height() / 2 - circleRadius, bounds.right
							- bounds.width() / 2 + circleRadius, bounds.bottom
							- bounds.height() / 2 + circleRadius);
			canvas.drawOval(ovalBounds, paint);
			paint.setColor(progressColor);

			float angle = getProgressAngle();
			// Starts at -90 degrees, the top of the circle, and sweeps clockwise by the progress
			// angle.
			canvas.drawArc(ovalBounds, -90, angle, false, paint);
			// Switches to a fill for the two end dots, each as wide as the ring stroke, one at the
			// arc start and one at its end.
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawOval(new RectF(ovalBounds.left
					+ ovalBounds.width()/2
					- roundRadius/2, ovalBounds.top
					- roundRadius/2, ovalBounds.left
				+ ovalBounds.width()/2
					+ roundRadius/2, ovalBounds.top
					+ roundRadius/2), paint);

			canvas.save();
			float x = 0, y = 0;
			// Locates the arc end relative to the top dot, converting degrees to radians for Math:
			// y moves down by r(1 − cos angle) and x by r sin angle, negative past 180 degrees.
			// For r = 50 and angle 90 this gives y = 50 and x = 50, the right edge at mid height.
			if (angle <= 90) {
				y = (float)Math.abs(ovalBounds.width() / 2 * (1 - Math.sin(2 * pi
						* (angle + 90) / 360)));
				x = (float)Math.abs(ovalBounds.width() / 2 * Math.cos(2 * pi
						* (angle + 270) / 360));
			} else if (angle <= 180) {
				y = (float)Math.abs(ovalBounds.width() / 2 * (1 + Math.sin(2 * pi
						* (angle - 90) / 360)));
				x = (float)Math.abs(ovalBounds.width() / 2 * Math.cos(2 * pi
						* (angle - 90) / 360));
			} else if (angle <= 270) {
				y = (float)Math.abs(ovalBounds.width() / 2 * (1 + Math.sin(2 * pi
						* (angle - 90) / 360)));
				x = (float)-Math.abs(ovalBounds.width() / 2 * Math.cos(2 * pi
						* (angle - 90) / 360));
			} else {
				y = (float)Math.abs(ovalBounds.width() / 2 * (1 - Math.sin(2 * pi
						* (angle + 90) / 360)));
				x = (float)-Math.abs(ovalBounds.width() / 2 * Math.cos(2 * pi
						* (angle + 270) / 360));
			}
			// Moves the same dot rectangle from the top of the ring to the arc end; restore undoes
			// the shift.
			canvas.translate(x, y);
			canvas.drawOval(new RectF(ovalBounds.left
					+ ovalBounds.width()/2
					- roundRadius/2, ovalBounds.top
					- roundRadius/2, ovalBounds.left
				+ ovalBounds.width()/2
					+ roundRadius/2, ovalBounds.top
					+ roundRadius/2), paint);
			canvas.restore();
		} else if (type == 2) {
			drawTextProgress(canvas);
		} else if (type == 0) {
			super.onDraw(canvas);
		}
	}

	private float getProgressAngle() {
		int progress = getProgress();
		int max = getMax();
		// Scales progress to degrees over getMax and adds half a degree: 25 of 100 gives 90.5, and
		// progress 0 still sweeps 0.5 degrees.
		return 0.5f + (float) (360 * progress) / max;
	}

	private void drawZebraProgress(Canvas canvas) {

		// Draws into an offscreen layer at alpha 77 of 255 (about 30 percent) while paused and
		// fully opaque otherwise. The two restores at the end pop this layer and the save below
		// it.
		canvas.saveLayerAlpha(layerBounds, paused ? 77 : 255, Canvas.ALL_SAVE_FLAG);
		canvas.save();
		// Progress bounds and both colors are refreshed on every draw, so progress and color
		// setters take effect on the next frame; the background bounds come from onSizeChanged.
		updateProgressBounds();
		backgroundDrawable.draw(canvas);
		progressDrawable.draw(canvas);
		if (copyIphoneStyle) {
			Rect bounds = progressDrawable.getBounds();
			// Splits the filled width into getProgress segments and draws progress + 1 dividers,
			// ends included: a 300 pixel fill at progress 3 puts lines at 0, 100, 200 and 300.
			float gridWidth = (float) bounds.width() / (float) getProgress();
			for (int i = 0; i <= getProgress(); i++) {
				canvas.drawLine(gridWidth * i + bounds.left, bounds.top,
						gridWidth * i + bounds.left, bounds.bottom, zebraPaint);
			}
		}
		canvas.restore();
		canvas.restore();
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		int dw = 0;
		int dh = 0;

		// Type 2 takes the spec size, capped at 200 pixels under AT_MOST, and derives the centre
		// and arc bounds from it.
		if (type == 2) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int width;
            int height;

            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(widthSize, 200);
            } else {
                width = widthSize;
            }

            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(heightSize, 200);
            } else {
                height = heightSize;
            }

			centerX = width / 2;
			centerY = height / 2;
			arcBounds.set(strokeInset, strokeInset, width - strokeInset, height
					- strokeInset);
			dw = width;
			dh = height;
        } else if (type == 0) {
			// Type 0 asks for (circleRadius + roundRadius) × 2, e.g. 110 for radius 50 and stroke
			// 5. The superclass minimum sizes are used only when both exceed that.
			if (((circleRadius + roundRadius) * 2 < minHeight)
					&& ((circleRadius + roundRadius) * 2 < minWidth)) {
				dw = Math.max(minWidth, 0);
				dh = Math.max(minHeight, 0);
			} else {
				dw = dh = (circleRadius + roundRadius) * 2;
			}
		} else {
			// The bar types request the bar height for both dimensions, and an exact width spec
			// replaces it in resolveSizeAndState. The segmented style adds a divider above and
			// below, e.g. 9 + 2 × 3 = 15.
			dw = horizontalProgressHeight;
			dh = this.horizontalProgressHeight;
            if (copyIphoneStyle) {
                dh = horizontalProgressHeight + copyIphoneDividerWidth * 2;
            }
		}

		// the text progress size already covers the whole view, so no padding is added
		if (type != 2) {
			dw += getPaddingLeft() + getPaddingRight();
			dh += getPaddingTop() + getPaddingBottom();
		}

		int width = resolveSizeAndState(dw, widthMeasureSpec, 0);
		int height = resolveSizeAndState(dh, heightMeasureSpec, 0);

		setMeasuredDimension(width, height);

	}

	private void updateProgressBounds() {
		float maxProgress = getMax();
		float currentProgress = getProgress();
		// In the segmented style the left edge is inset by half a divider and the top by a full
		// one, and the right edge scales the content width minus one divider by progress / max.
		// With width 320, padding 10, divider 3 and progress 50 of 100: (300 − 3) × 0.5 + 1 + 10 =
		// 159.5, truncated to 159.
		Rect rect = new Rect(
				getPaddingLeft() + (copyIphoneStyle ? copyIphoneDividerWidth / 2
						: 0),
				getPaddingTop() + (copyIphoneStyle ? copyIphoneDividerWidth : 0),
				(int) ((getWidth() - getPaddingRight() - getPaddingLeft() - (copyIphoneStyle ? copyIphoneDividerWidth
								: 0))
						* currentProgress / maxProgress
						+ (float) ((copyIphoneStyle ? copyIphoneDividerWidth / 2 : 0)
								+ getPaddingLeft())),
				getHeight() - getPaddingBottom() - (copyIphoneStyle ? copyIphoneDividerWidth : 0));
		progressDrawable.setBounds(rect);
		progressDrawable.getPaint().setColor(progressColor);
		backgroundDrawable.getPaint().setColor(progressBackgroundColor);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Repeats onMeasure's centre and arc setup with the final size.
		if (type == 2) {
			centerX = w / 2;
			centerY = h / 2;
			arcBounds.set(strokeInset, strokeInset, w - strokeInset, h
					- strokeInset);
		} else {
			int centerHeight = (getHeight() - getPaddingTop() - getPaddingBottom());
			// Integer halves: a content height of 20 and a bar height of 9 give 10 - 4 = 6 to 14
			// below the top padding, so an odd bar height loses a pixel.
			Rect bounds = new Rect(
					getPaddingLeft(),
					getPaddingTop() + centerHeight / 2 - horizontalProgressHeight / 2,
					getWidth() - getPaddingRight(),
					getPaddingTop() + centerHeight / 2 + horizontalProgressHeight / 2);
			// Only the loading drawable is centred at the bar height; the background fills the
			// padded area, and progress bounds are set at draw time.
			loadingDrawable.setBounds(bounds);
			backgroundDrawable.setBounds(new Rect(getPaddingLeft(),
					getPaddingTop(), getWidth() - getPaddingRight(), getHeight()
							- getPaddingBottom()));
			// Covers the whole view for the alpha layer in drawZebraProgress.
			layerBounds = new RectF(0,0,getWidth(),getHeight());
		}
	}

	/**
	 * Repaints the shared tile at the current offset as a loadingColor fill with two zebraColor
	 * parallelograms slanting down to the left. With zebraLength 30 and offset 0, the first spans
	 * x −45 to 0, off the tile. The second runs from 30–60 at the top to 15–45 at the bottom. At
	 * offset 60 the first sits exactly where the second began, so the loop repeats seamlessly.
	 */
	Bitmap createZebraBitmap() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		fillBitmap(zebraBitmap, loadingColor);
		Canvas canvas = new Canvas(zebraBitmap);

		paint.setColor(zebraColor);
		zebraPath.reset();
		zebraPath.moveTo(-zebraLength + offset, 0);
		zebraPath.lineTo(-zebraLength - (zebraLength >> 1) + offset,
				horizontalProgressHeight);
		zebraPath.lineTo(-(zebraLength >> 1) + offset, horizontalProgressHeight);
		zebraPath.lineTo(offset, 0);
		zebraPath.close();
		canvas.drawPath(zebraPath, paint);

		zebraPath.reset();
		zebraPath.moveTo(zebraLength + offset, 0);
		zebraPath.lineTo((zebraLength >> 1) + offset, horizontalProgressHeight);
		zebraPath.lineTo(zebraLength + (zebraLength >> 1) + offset,
				horizontalProgressHeight);
		zebraPath.lineTo((zebraLength << 1) + offset, 0);
		zebraPath.close();
		canvas.drawPath(zebraPath, paint);
		return zebraBitmap;
	}

	/**
	 * Sets each pixel one call at a time, so the cost grows with the tile's width × height.
	 */
	private void fillBitmap(Bitmap bitmap, int color) {
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				bitmap.setPixel(x, y, color);
			}
		}
	}

	private void drawLoading(Canvas canvas) {
		// A new shader wraps the freshly repainted tile on every frame. The animator is started
		// from here, so the stripes move only while this branch keeps being drawn.
		zebraShader = new BitmapShader(createZebraBitmap(),
				Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		loadingDrawable.getPaint().setShader(zebraShader);
		loadingDrawable.draw(canvas);
		if (!animationRunning) {
			offsetAnimator.start();
		}
	}

	@Override
	public void setIndeterminateDrawable(Drawable d) {
		super.setIndeterminateDrawable(d);
	}

	/**
	 * Eight equal corner radii and no inner hole give a plain rounded rectangle.
	 */
	private Shape createRoundRectShape(float radius) {
		float[] outerR = new float[] { radius, radius, radius, radius, radius,
				radius, radius, radius };
		return new RoundRectShape(outerR, null, null);
	}

	/**
	 * Called only from the constructor when type is 2. Reads the text and ring attributes without
	 * a default style, then configures the text paint, the track paint in progressIncompleteColor
	 * and the round-capped progress paint in textColor.
	 */
	private void initTextAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LeProgressBar);
		textSize = a.getDimensionPixelSize(R.styleable.LeProgressBar_le_progress_text_size,
				textSize);
		textColor = a.getColor(
				R.styleable.LeProgressBar_le_progress_text_color, textColor);
		progressIncompleteColor = a.getColor(
				R.styleable.LeProgressBar_le_progress_incomplete_color,
				progressIncompleteColor);
		strokeWidth = a.getDimensionPixelSize(R.styleable.LeProgressBar_le_progress_stroke_width,
				strokeWidth);

		minWidth = (Integer)ReflectionUtil.getFieldValue(this,"mMinWidth");
		minHeight = (Integer)ReflectionUtil.getFieldValue(this,"mMinHeight");

		a.recycle();

		strokeInset = strokeWidth / 2;
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTypeface(Typeface.create("helve-neue-light",
				Typeface.NORMAL));

		backgroundArcPaint.setColor(progressIncompleteColor);
		backgroundArcPaint.setStrokeWidth(strokeWidth);
		backgroundArcPaint.setAntiAlias(true);
		backgroundArcPaint.setStyle(Paint.Style.STROKE);

		progressArcPaint.setColor(textColor);
		progressArcPaint.setStrokeWidth(strokeWidth);
		progressArcPaint.setStyle(Paint.Style.STROKE);
		progressArcPaint.setStrokeCap(Paint.Cap.ROUND);
		progressArcPaint.setAntiAlias(true);

		// Uses a 0 to 100 scale whatever getMax returns: progress 40 gives 144 degrees.
		progressSweep = (getProgress() * 360f / 100);
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
		textPaint.setTextSize(textSize);
		invalidate();
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public synchronized void setProgressWithText(int progress) {
		// The arc reads progressSweep while the text reads getProgress, so the sweep must be set
		// here; plain setProgress leaves the arc at its old angle.
		progressSweep = progress * 360f / 100;
		super.setProgress(progress);
	}

	public void setProgressTextTint(ColorStateList tint) {
		// Only the list's default color is used, for both the text and the progress arc.
		progressArcPaint.setColor(tint.getDefaultColor());
		textPaint.setColor(tint.getDefaultColor());
		invalidate();
	}

	public void drawTextProgress(Canvas canvas) {
		// Centres the percentage on centerX/centerY using its measured bounds, with the baseline
		// half the text height below the centre. Then draws the full track and the progress arc,
		// starting at 0 degrees on the right and running clockwise.
		progressText = getProgress() + "%";
		textPaint.getTextBounds(getProgress() + "%", 0, progressText.length(),
				textBounds);

		canvas.drawText(progressText, centerX - textBounds.width() / 2, centerY
				+ textBounds.height() / 2, textPaint);

		canvas.drawArc(arcBounds, 0, 360, false, backgroundArcPaint);
		canvas.drawArc(arcBounds, 0, progressSweep, false, progressArcPaint);
	}
}
