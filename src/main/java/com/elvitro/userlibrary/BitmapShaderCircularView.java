/*
 * Image view that draws its drawable cropped to a circle. onMeasure forces a square and stores the
 * radius, and onDraw turns the drawable into a bitmap, scales it through a shader matrix so its
 * shorter side spans the diameter, and paints a circle filled by that shader.
 */
package com.elvitro.userlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BitmapShaderCircularView extends AppCompatImageView {
    private Paint paint;
    private float scale;
    /**
     * Set in onMeasure and read in onDraw; it stays 0 until the first measure pass.
     */
    private int radius;


    public BitmapShaderCircularView(Context context) {
        super(context);
    }

    public BitmapShaderCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BitmapShaderCircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size, which must be positive because Bitmap.createBitmap
     * rejects zero or negative sizes.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // No image set: nothing to draw
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint = new Paint();
        Bitmap basic = drawableToBitmap(getDrawable());
        // With no drawable set, nothing is drawn.
        if (basic == null) return;
        BitmapShader shader = new BitmapShader(basic, Shader.TileMode.CLAMP, Shader
                .TileMode.CLAMP);
        // Example: radius 50 and a 200x300 bitmap give scale 100/200 = 0.5, so the short side
        // becomes 100 px, the full diameter; the long side becomes 150 px and the circle clips it.
        // The matrix only scales, so the crop is anchored at the top-left.
        scale = radius * 2f / Math.min(basic.getWidth(), basic.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Centred at (radius, radius) in the square view, so padding is not taken into account.
        canvas.drawCircle(radius, radius, radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 120x80 measure becomes 80x80 with radius 40; an odd side such as 81 gives
        // radius 40 through integer division.
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        radius = min / 2;
        setMeasuredDimension(min, min);
    }
}
