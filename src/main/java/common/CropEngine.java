/*
 * The crop reads the source image, takes the largest centred square and writes it to dest at JPEG
 * quality 90. It then calls the fragment's onActivityResult directly, as a crop activity's return
 * would. Success carries the output URI and size, and any exception becomes a crop error result
 * instead.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * PictureSelector's crop engine without a crop library: a centre crop to a square, written as
 * JPEG to dest, handed back as the crop result so that LocalMedia.getCutPath() is set.
 */
public class CropEngine implements com.luck.picture.lib.engine.CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri src, Uri dest, ArrayList<String> dataSource, int requestCode) {
        // A single Intent carries either the output extras or the error, depending on the branch.
        Intent result = new Intent();
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(src)) {
            // decodeStream returns null for data it cannot decode. The next line then throws, and
            // the catch turns that into an error result.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The offsets centre the square: a 4000 by 3000 image gives a side of 3000, x 500 and
            // y 0.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            // The JPEG is written to the file-system path of dest, and the stream is closed before
            // the result is sent.
            try (FileOutputStream out = new FileOutputStream(dest.getPath())) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result.putExtra(MediaStore.EXTRA_OUTPUT, dest);
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side);
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side);
            // The result is reported synchronously inside onStartCrop, with RESULT_OK and the keys
            // the selector reads for the cut path and size.
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
        } catch (Exception e) {
            // Any failure, including a missing or unreadable source, is passed on as the crop
            // error code with the exception attached.
            result.putExtra(Crop.EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, result);
        }
    }
}
