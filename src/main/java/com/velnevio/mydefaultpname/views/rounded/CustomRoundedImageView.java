/*
 * ImageView that clips its image to a rounded rectangle and draws an optional border over it. The
 * setters store a value and invalidate. Each onDraw recomputes the fit matrix if a fit mode is
 * set, clips, lets ImageView draw, restores the canvas and then strokes the border.
 */
package com.velnevio.mydefaultpname.views.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners and an optional border. Fit mode 2 scales the image to the
 * view's width, fit mode 3 to its height (centred, cropping what overflows).
 */
public class CustomRoundedImageView extends ImageView {

	public static final int FIT_WIDTH = 2;
	public static final int FIT_HEIGHT = 3;

	private float cornerRadius = 0;
	private float borderWidth = 0;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();
	private final RectF bounds = new RectF();
	/**
	 * Modes other than FIT_WIDTH and FIT_HEIGHT leave the image matrix as it is, even though
	 * setFitMode always switches to MATRIX scaling.
	 */
	private int fitMode = 0;

	public CustomRoundedImageView(Context context) {
		super(context);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setCornerRadius(float radius) {
		cornerRadius = radius;
		invalidate();
	}

	public void setBorderWidth(float width) {
		borderWidth = width;
		borderPaint.setStrokeWidth(width);
		invalidate();
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	public void setFitMode(int mode) {
		fitMode = mode;
		// MATRIX scale type makes ImageView draw with the matrix set by applyFitMatrix instead of
		// its own scaling.
		setScaleType(ScaleType.MATRIX);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (fitMode == FIT_WIDTH || fitMode == FIT_HEIGHT) {
			// The matrix is recomputed while drawing because the view size it depends on is only
			// final after layout.
			applyFitMatrix();
		}
		bounds.set(0, 0, getWidth(), getHeight());
		int save = canvas.save();
		if (cornerRadius > 0) {
			clip.reset();
			clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
			canvas.clipPath(clip);
		}
		super.onDraw(canvas);
		// The canvas is restored before the border is drawn, so the stroke itself is not clipped
		// by the rounded path.
		canvas.restoreToCount(save);
		if (borderWidth > 0) {
			float half = borderWidth / 2;
			// A stroke is centred on its path, so insetting by half the width keeps it inside the
			// view; width 4 moves each edge in by 2.
			bounds.inset(half, half);
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
		}
	}

	private void applyFitMatrix() {
		Drawable d = getDrawable();
		// Drawables without a positive intrinsic size, such as a ColorDrawable, which reports -1,
		// are skipped so the scale never divides by zero or a negative.
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		float dw = d.getIntrinsicWidth();
		float dh = d.getIntrinsicHeight();
		float vw = getWidth() - getPaddingLeft() - getPaddingRight();
		float vh = getHeight() - getPaddingTop() - getPaddingBottom();
		// A 200×100 drawable in a 400×150 area with FIT_WIDTH gets scale 2 and is 200 high; the
		// next step shifts it by (150-200)/2 = -25, cropping 25 px at the top and bottom.
		float scale = fitMode == FIT_WIDTH ? vw / dw : vh / dh;
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		m.postTranslate((vw - dw * scale) / 2, (vh - dh * scale) / 2);
		// The matrix is only set when it has changed, so an unchanged matrix is not set again on
		// every draw.
		if (!m.equals(getImageMatrix())) {
			setImageMatrix(m);
		}
	}
}
