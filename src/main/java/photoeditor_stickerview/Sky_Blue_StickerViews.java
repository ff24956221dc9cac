/*
 * A movable, resizable sticker drawn as an ImageView. All placement lives in one Matrix, and the
 * code always passes it back through setImageMatrix. setImageBitmap and onSizeChanged both call
 * fitIfReady, which places the bitmap once both a drawable and a size exist. onTouchEvent uses
 * mappedRect, the bitmap's on-screen rectangle, for hit tests. It selects a mode on DOWN, and MOVE
 * applies that mode: translate for drag, resize() for scale. onDraw draws the frame and handles at
 * the same mapped corners, so the drawn handles and the hit areas always match.
 */
package photoeditor_stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * One sticker: a bitmap drawn through the image matrix, which the user can drag and resize.
 * In edit mode a frame, a delete mark (top-left) and a resize handle (bottom-right) are drawn.
 * The view fills its parent, so touches outside the bitmap are passed on to the views beneath.
 */
public class Sky_Blue_StickerViews extends ImageView {

	/**
	 * Callbacks for the owner of the sticker.
	 */
	public interface OperationListener {
		/**
		 * Called when the delete mark is tapped in edit mode. Removing the view is up to the
		 * listener.
		 */
		void onDeleteClick();

		/**
		 * Called with this sticker when a touch lands inside the bitmap, before onTop.
		 */
		void onEdit(Sky_Blue_StickerViews stickerView);

		void onTop(Sky_Blue_StickerViews stickerView);
	}

	/**
	 * Gesture state set on ACTION_DOWN. It decides what ACTION_MOVE does until UP or CANCEL resets
	 * it.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_DRAG = 1;
	private static final int MODE_RESIZE = 2;

	/**
	 * Sole source of the sticker's scale and position. Every change is followed by setImageMatrix
	 * so that the drawn image matches.
	 */
	private final Matrix matrix = new Matrix();
	/**
	 * Scratch rectangle reused by mappedRect(), so each call overwrites the previous result.
	 */
	private final RectF rect = new RectF();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Radius of the delete mark and the resize handle, 15dp in px. */
	private final float markRadius;

	private OperationListener operationListener;
	private boolean inEdit;
	/** True once the bitmap has been placed to fit the view. */
	private boolean fitted;
	private int mode = MODE_NONE;
	/**
	 * Touch point of the previous event, updated on DOWN and on every MOVE so that drag and resize
	 * work with per-event deltas.
	 */
	private float lastX, lastY;

	public Sky_Blue_StickerViews(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		markRadius = 15 * density;

		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * density);
		framePaint.setColor(Color.WHITE);
		deletePaint.setStyle(Paint.Style.FILL);
		deletePaint.setColor(Color.RED);
		crossPaint.setStyle(Paint.Style.STROKE);
		crossPaint.setStrokeWidth(2 * density);
		crossPaint.setColor(Color.WHITE);
		resizePaint.setStyle(Paint.Style.FILL);
		resizePaint.setColor(Color.BLUE);

		// MATRIX scale type makes ImageView draw through setImageMatrix. Any other scale type
		// would ignore the matrix.
		setScaleType(ScaleType.MATRIX);
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	/**
	 * A new bitmap is placed again to fit the view, now or once the view has a size.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Cleared so that a new bitmap is re-centred rather than inheriting the old bitmap's drag
		// and scale.
		fitted = false;
		fitIfReady();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitIfReady();
	}

	/**
	 * Once there are both a bitmap and a size, centres the bitmap and scales it down (never up)
	 * to fit the view, keeping its aspect ratio.
	 */
	private void fitIfReady() {
		// Runs once per bitmap. Before layout the width and height are 0, and onSizeChanged
		// retries later.
		if (fitted || !hasBitmap() || getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		Drawable d = getDrawable();
		float dw = d.getIntrinsicWidth();
		float dh = d.getIntrinsicHeight();
		// Example: a 1000x800 view and a 2000x1000 bitmap give min(1, 0.5, 0.8) = 0.5, so the
		// bitmap becomes 1000x500. A 200x100 bitmap gives a scale of 1 and stays at its own size.
		float scale = Math.min(1f, Math.min(getWidth() / dw, getHeight() / dh));
		matrix.reset();
		matrix.postScale(scale, scale);
		// Centres the scaled bitmap. In the example above the offset is (0, 150).
		matrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
		setImageMatrix(matrix);
		fitted = true;
		invalidate();
	}

	private boolean hasBitmap() {
		Drawable d = getDrawable();
		return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0;
	}

	/**
	 * The bitmap's rectangle in view coordinates.
	 */
	private RectF mappedRect() {
		Drawable d = getDrawable();
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Maps the drawable's own bounds through the current matrix. This works because the matrix
		// only ever gets scale and translation, never rotation.
		matrix.mapRect(rect);
		return rect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!inEdit || !hasBitmap()) {
			return;
		}
		RectF r = mappedRect();
		canvas.drawRect(r, framePaint);

		// The delete mark is centred on the top-left corner, and its cross arms span 0.45 of the
		// radius each way.
		canvas.drawCircle(r.left, r.top, markRadius, deletePaint);
		float c = markRadius * 0.45f;
		canvas.drawLine(r.left - c, r.top - c, r.left + c, r.top + c, crossPaint);
		canvas.drawLine(r.left - c, r.top + c, r.left + c, r.top - c, crossPaint);

		// The resize handle is centred on the bottom-right corner.
		canvas.drawCircle(r.right, r.bottom, markRadius, resizePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!hasBitmap()) {
			// Returning false lets the views beneath take the touch while there is no bitmap.
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			RectF r = mappedRect();
			// The delete test runs first, so where the delete mark overlaps the bitmap or the
			// resize handle, delete wins.
			if (inEdit && distance(x, y, r.left, r.top) <= markRadius) {
				mode = MODE_NONE;
				if (operationListener != null) {
					operationListener.onDeleteClick();
				}
				return true;
			}
			// The handles only react in edit mode. Outside edit mode a touch on a corner still
			// drags if it falls inside the bitmap.
			if (inEdit && distance(x, y, r.right, r.bottom) <= markRadius) {
				mode = MODE_RESIZE;
			} else if (r.contains(x, y)) {
				if (operationListener != null) {
					operationListener.onEdit(this);
					// onEdit runs before onTop for every touch inside the bitmap, even if the
					// sticker was already being edited.
					operationListener.onTop(this);
				}
				mode = MODE_DRAG;
			} else {
				mode = MODE_NONE;
				// Returning false on DOWN means Android sends the rest of this gesture elsewhere,
				// so touches outside the bitmap reach the views beneath.
				return false;
			}
			lastX = x;
			lastY = y;
			return true;

		case MotionEvent.ACTION_MOVE:
			if (mode == MODE_DRAG) {
				// postTranslate adds the movement since the last event on top of the existing
				// scale and position.
				matrix.postTranslate(x - lastX, y - lastY);
				setImageMatrix(matrix);
				invalidate();
			} else if (mode == MODE_RESIZE) {
				resize(x, y);
			}
			// Updated even when mode is NONE, so a later mode always starts from a fresh point.
			lastX = x;
			lastY = y;
			return true;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = MODE_NONE;
			// Every other action is consumed without changing state.
			return true;

		default:
			return true;
		}
	}

	/**
	 * Scales about the bitmap's centre by how far the touch moved away from (or towards) it.
	 * A result whose shorter side would be below two mark radii is ignored.
	 */
	private void resize(float x, float y) {
		RectF r = mappedRect();
		float cx = r.centerX();
		float cy = r.centerY();
		float before = distance(lastX, lastY, cx, cy);
		float now = distance(x, y, cx, cy);
		// A touch exactly on the centre would give zero distance, and the division below needs a
		// positive value.
		if (before <= 0f || now <= 0f) {
			return;
		}
		// Example: the finger moves from 100px to 120px away from the centre, so scale = 1.2 and
		// the bitmap grows by 20% about its centre.
		float scale = now / before;
		// Example: at density 2, markRadius is 30px, so a shrink that would take the shorter side
		// below 60px is dropped and the handles stay apart.
		if (Math.min(r.width(), r.height()) * scale < 2 * markRadius) {
			return;
		}
		matrix.postScale(scale, scale, cx, cy);
		setImageMatrix(matrix);
		invalidate();
	}

	/**
	 * Plain Euclidean distance, used both for handle hit tests against markRadius and for the
	 * resize ratio.
	 */
	private static float distance(float x1, float y1, float x2, float y2) {
		float dx = x1 - x2;
		float dy = y1 - y2;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
