/*
 * Shows a picture behind a dimmed frame with a centred square, lets the user pan it with one
 * finger and pinch-zoom it, and cuts out the part inside the square. setImageFilePath decodes a
 * downsampled bitmap, applies its EXIF rotation and passes it to setImageBitmap. setImageBitmap
 * then resizes the bitmap after layout so its shorter side equals the square's side. onDraw paints
 * the bitmap using the pan offset and any pending pinch scale, then the frame on top. When a pinch
 * ends, its scale is baked into the bitmap itself. getCroppedImage does the same before cutting
 * the square. The square's geometry and the gesture detector come from onSizeChanged, so touches
 * and image sizing depend on layout having run first.
 */
package com.dalnonix.registrousuarios.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;

public class DalnonixEditorAvatarView extends View {

    /**
     * Pan offset in bitmap pixels; it is applied before the pinch scale.
     */
    private float overPosX = 0;
    private float overPosY = 0;
    /**
     * Pan limits per axis: half of the amount by which the bitmap exceeds the square.
     */
    private float maxScrollX = 0;
    private float maxScrollY = 0;
    /**
     * Focus point of the last pinch step, used as the pivot for the pending scale while drawing.
     */
    private float currentScaleCenterX = 0;
    private float currentScaleCenterY = 0;
    /**
     * currentScaleFactor is the pending scale relative to the bitmap as it now is;
     * accumulatedScaleFactor is the product of the scales already baked in, and their product is
     * kept between 1 and 3.
     */
    private float currentScaleFactor = 1.0f;
    private float accumulatedScaleFactor = 1.0f;

    private boolean userInteractionEnabled = true;

    /**
     * Side of the square is the view's shorter side; the margins centre it along the longer side,
     * and the outline is 1dp thick.
     */
    private float height;
    private float width;
    private float lateralShape;
    private float marginOverHor;
    private float marginOverVer;
    private float shapeThickness;

    private Bitmap avatarImage;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * -1 means there is no earlier pointer position, so the next move only records one.
     */
    private float lastX = -1;
    private float lastY = -1;
    /**
     * Set by any pinch step that enlarges the image and cleared only by setImageBitmap; it changes
     * how getCroppedImage centres the crop.
     */
    private boolean zoomIn = false;

    public DalnonixEditorAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a power of two that brings the picture near 1000 px; e.g. 4000x3000 gives halves
     * 2000 and 1500, both over 1000, so it becomes 2; 1500/2 is 750, so the loop stops and
     * decoding yields 2000x1500.
     */
    private int calculateInSampleSize(BitmapFactory.Options options) {
        int inSampleSize = 1;
        final int MAX_SIZE = 1000;

        int height = options.outHeight;
        int width = options.outWidth;

        if (height > MAX_SIZE || width > MAX_SIZE) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > MAX_SIZE && (halfWidth / inSampleSize) > MAX_SIZE) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private boolean isScaling = false;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Steps with no change in finger span are ignored.
            if (detector.getCurrentSpan() - detector.getPreviousSpan() != 0) {
                float newFactor = detector.getScaleFactor() * currentScaleFactor;
                float totalFactor = newFactor * accumulatedScaleFactor;
                // Steps that would take the total zoom outside 1 to 3 are dropped, e.g.
                // accumulated 2, current 1.4 and step 1.1 give 3.08, which is rejected.
                if (totalFactor >= 1f && totalFactor <= 3f) {
                    isScaling = true;
                    if (newFactor > currentScaleFactor) {
                        // Enlarging scales the pan offset along with the image; shrinking resets
                        // the pan to the centre.
                        overPosX *= detector.getScaleFactor();
                        overPosY *= detector.getScaleFactor();
                        zoomIn = true;
                    } else {
                        overPosX = 0;
                        overPosY = 0;
                    }
                    currentScaleFactor = newFactor;
                    currentScaleCenterX = detector.getFocusX();
                    currentScaleCenterY = detector.getFocusY();
                    invalidate();
                }
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);

            // The bitmap is rebuilt only if a step was accepted during this gesture.
            if (isScaling) {
                isScaling = false;
                updateBitmapScale();
                invalidate();
            }

            // Resetting the last position keeps the next one-finger move from jumping from a stale
            // point.
            lastX = -1;
            lastY = -1;
        }
    }

    private void initView(int w, int h) {
        height = h;
        width = w;
        Resources r = getContext().getResources();
        // Converts 1dp to pixels for the outline width.
        float px = 1 * r.getDisplayMetrics().density;

        shapeThickness = px;

        ScaleListener listener = new ScaleListener();
        mScaleGestureDetector = new ScaleGestureDetector(this.getContext(), listener);

        // E.g. a 1080x1920 view gives a square side of 1080 and a vertical margin of 420.
        if (height > width) {
            lateralShape = width;
            marginOverVer = (height - lateralShape) / 2f;
            marginOverHor = 0;
        } else {
            lateralShape = height;
            marginOverHor = (width - lateralShape) / 2f;
            marginOverVer = 0;
        }
    }

    private void paintAvatar(Canvas canvas) {
        if (avatarImage != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            // The bitmap is centred on the canvas; the matrix then pans first and scales about the
            // pinch focus.
            int x = (canvas.getWidth() / 2) - (avatarImage.getWidth() / 2);
            int y = (canvas.getHeight() / 2) - (avatarImage.getHeight() / 2);
            canvas.save();
            canvas.translate(x, y);

            Matrix m = new Matrix();
            m.postTranslate(overPosX, overPosY);
            m.postScale(currentScaleFactor, currentScaleFactor,
                    currentScaleCenterX, currentScaleCenterY);
            canvas.drawBitmap(avatarImage, m, paint);
            canvas.restore();
        }
    }

    private void paintEnvironment(Canvas canvas) {
        Paint paintOver = new Paint();
        paintOver.setAntiAlias(true);
        paintOver.setStyle(Paint.Style.FILL);
        // Black at about 60% opacity for the bands outside the square.
        paintOver.setColor(0x99000000);

        Paint paintForm = new Paint();
        paintForm.setAntiAlias(true);
        paintForm.setStyle(Paint.Style.STROKE);
        paintForm.setColor(0xFFFFFFFF);
        paintForm.setStrokeWidth(shapeThickness);

        RectF rect1 = new RectF();
        RectF rect2 = new RectF();
        RectF rectForm = new RectF();
        // The two bands cover the areas above and below, or left and right of, the square; the
        // outline is inset by its thickness so it is drawn inside the square.
        if (height > width) {
            rect1.set(0, 0, width, (height - lateralShape) / 2f);
            rect2.set(0,marginOverVer + lateralShape, width, height);
            rectForm.set(shapeThickness,
                    marginOverVer + shapeThickness,
                    width - shapeThickness,
                    marginOverVer + lateralShape - shapeThickness);
        } else {
            rect1.set(0,0, marginOverHor, height);
            rect2.set(marginOverHor + lateralShape,0, width,height);
            rectForm.set(marginOverHor + shapeThickness,
                    shapeThickness,
                    marginOverHor + lateralShape - shapeThickness,
                    height - shapeThickness);
        }

        canvas.drawRect(rect1, paintOver);
        canvas.drawRect(rect2, paintOver);

        canvas.drawRect(rectForm, paintForm);
    }

    /**
     * Turns the current bitmap, recomputes the pan limits from its new size and re-centres it.
     */
    private void rotate(int gradus) {
        avatarImage = rotate(avatarImage, gradus);
        setMaxScroll(avatarImage.getWidth(), avatarImage.getHeight());
        overPosX = overPosY = 0;
        invalidate();
    }

    private Bitmap scale(Bitmap src, float scalef) {

        Matrix m = new Matrix();
        m.postTranslate(overPosX, overPosY);
        m.postScale(scalef, scalef);

        try {
            // On OutOfMemoryError the source is returned unscaled and is not recycled, and the
            // pending scale and pan offset are reset.
            Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
            if (src != dst) { // if no scaling, src == dst
                src.recycle(); // release the source bitmap
            }
            return dst;
        } catch (OutOfMemoryError e) {
            // The bitmap keeps its size, so the pending zoom and pan are dropped.
            overPosX = overPosY = 0;
            currentScaleFactor = 1.0f;
        }

        return src;
    }

    /**
     * E.g. a 1080x1440 bitmap with a 1080 square gives 0 and 180, so it cannot be panned sideways.
     */
    private void setMaxScroll(float width, float height) {
        maxScrollX = (width - lateralShape) / 2f;
        maxScrollY = (height - lateralShape) / 2f;
    }

    /**
     * Runs at the end of a pinch and before cropping.
     */
    private void updateBitmapScale() {
        avatarImage = scale(avatarImage, currentScaleFactor);
        setMaxScroll(avatarImage.getWidth(), avatarImage.getHeight());
        // we set the scale factor to 1.0 since the bitmap has been updated
        // from this point the next detected scale will use the current factor
        // as reference
        accumulatedScaleFactor *= currentScaleFactor;
        currentScaleFactor = 1.0f;
    }

    /**
     * Cuts a square of the square's side from the bitmap, starting at the centred origin minus the
     * pan offset.
     */
    public Bitmap getCroppedImage() {
        updateBitmapScale();

        int firstX = 0;
        int firstY = 0;

        // Without zoom only the longer side exceeds the square, so only that axis is centred; e.g.
        // a 1080x1440 bitmap with overPosY 50 gives firstY 180 and a crop starting at y 130.
        if (avatarImage.getHeight() > avatarImage.getWidth()) {
            firstY = (int)(avatarImage.getHeight() - lateralShape )/ 2;
        } else {
            firstX = (int)(avatarImage.getWidth() - lateralShape )/ 2;
        }

        // After zooming in both sides may exceed the square, so both axes are centred.
        if (zoomIn) {
            firstY = (int)(avatarImage.getHeight() - lateralShape )/ 2;
            firstX = (int)(avatarImage.getWidth() - lateralShape )/ 2;
            return Bitmap.createBitmap(avatarImage, (int)(firstX - overPosX), (int)(firstY - overPosY), (int)lateralShape, (int)lateralShape);
        } else {
            return Bitmap.createBitmap(avatarImage, (int)(firstX - overPosX), (int)(firstY - overPosY), (int)lateralShape, (int)lateralShape);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image goes first so that the frame is painted over it.
        paintAvatar(canvas);
        paintEnvironment(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the square geometry and the gesture detector on every size change.
        initView(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (userInteractionEnabled) {
            // The scale detector sees every event; one-finger panning is handled only while no
            // pinch is in progress.
            mScaleGestureDetector.onTouchEvent(event);

            if (!mScaleGestureDetector.isInProgress()) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Returning true on down is what keeps the following move and up events
                        // coming to this view.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        if (lastX > -1 && lastY > -1) {
                            // Screen movement is divided by the pending scale to get bitmap
                            // pixels, because the matrix scales after translating; e.g. 30 px at a
                            // scale of 1.5 moves the offset by 20.
                            float overEndX = (event.getX() - lastX) / currentScaleFactor;
                            float overEndY = (event.getY() - lastY) / currentScaleFactor;

                            // Each axis moves only if the new offset stays strictly inside its
                            // limit; otherwise that axis' step is dropped.
                            if (Math.abs(maxScrollX) > Math.abs(overPosX + overEndX)) {
                                overPosX = overPosX + overEndX;
                            }

                            if (Math.abs(maxScrollY) > Math.abs(overPosY + overEndY)) {
                                overPosY = overPosY + overEndY;
                            }

                            invalidate();
                        }

                        lastX = event.getX();
                        lastY = event.getY();

                        return true;
                }
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                lastX = -1;
                lastY = -1;

                // Ends the drag and reports the touch as a click, which accessibility services
                // rely on.
                return performClick();
            }
        }

        // Events are consumed even while interaction is disabled.
        return true;
    }

    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            avatarImage = bm;
            // A new image starts unpanned and unzoomed.
            overPosX = overPosY = 0;
            currentScaleFactor = accumulatedScaleFactor = 1.0f;
            zoomIn = false;

            // Posted so that it runs after layout has set the square side; e.g. a 3000x4000 bitmap
            // with a 1080 square becomes 1080x1440, with pan limits 0 and 180.
            post(() -> {
                float width;
                float height;

                if (avatarImage.getHeight() > avatarImage.getWidth()) {
                    width = lateralShape;
                    height = width / avatarImage.getWidth() * avatarImage.getHeight();
                } else if (avatarImage.getHeight() < avatarImage.getWidth()) {
                    height = lateralShape;
                    width = height / avatarImage.getHeight() * avatarImage.getWidth();
                } else {
                    width = height = lateralShape;
                }

                setMaxScroll(width, height);

                avatarImage = Bitmap.createScaledBitmap(avatarImage, (int)width, (int)height, false);
                invalidate();
            });

            // Draws the bitmap at its original size until the posted resize runs.
            invalidate();
        }
    }

    public void setImageFilePath(String imgPath) {
        // Does nothing if the path does not exist.
        if (new File(imgPath).exists()) {

            // Decode image size
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads the picture's dimensions into options without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);

            options.inSampleSize = calculateInSampleSize(options);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            boolean success = false;

            // Each OutOfMemoryError doubles the sample size and retries, so the decoded bitmap
            // halves in each dimension every time.
            while (!success) {
                try {
                    bitmap = BitmapFactory.decodeFile(imgPath, options);
                    success = true;
                } catch (OutOfMemoryError error) {
                    Log.w("DALNONIX_REGISTRO", "BitmapLoadUtils decode OutOfMemoryError");
                    options.inSampleSize *= 2;
                }
            }

            int rotation = 0;

            try {
                ExifInterface exif = new ExifInterface(imgPath);

                // Defaults to the normal orientation when the tag is missing; orientations other
                // than these three, including mirrored ones, get no rotation.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        1);

                // find default rotation of the image
                switch (orientation) {
                    case 0x08:
                        rotation = 270;
                        break;

                    case 0x03:
                        rotation = 180;
                        break;

                    case 0x06:
                        rotation = 90;
                        break;
                }

                bitmap = rotate(bitmap, rotation);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setImageBitmap(bitmap);
        }
    }

    /**
     * Returns the input as it is for angle 0, a null bitmap or an OutOfMemoryError; the source is
     * recycled only when a new bitmap replaced it.
     */
    private Bitmap rotate(Bitmap bitmap, int angle) {
        Bitmap result = null;

        if (angle != 0 && bitmap != null) {
            Matrix m = new Matrix();
            // Rotating about the centre with createBitmap gives a bitmap sized to the rotated
            // bounds, so 90 degrees swaps width and height.
            m.setRotate(angle, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != rotatedBitmap) {
                    bitmap.recycle();
                    bitmap = rotatedBitmap;
                }
            }
            catch (OutOfMemoryError ex) {
                // We have no memory to rotate. Return the original bitmap.
            }
        }

        result = bitmap;

        return result;
    }

    /**
     * Returns the whole bitmap at its current baked scale, not the crop.
     */
    public Bitmap getViewBitmap() {
        return avatarImage;
    }

    public void rotateLeft() {
        // Negative angles turn counterclockwise on screen.
        rotate(-90);
    }

    public void rotateRight() {
        rotate(90);
    }

    /**
     * When false, touches are still consumed but neither pan nor zoom the image.
     */
    public void setUserInteraction(boolean userInteraction) {
        userInteractionEnabled = userInteraction;
    }
}
