/*
 * PictureSelector calls this engine with the chosen image URIs. It hands them to Luban and reports
 * back once per source through the callback, keyed by the source string. A file Luban compresses
 * comes back with its new path.
 */
package common;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * PictureSelector's compress engine: Luban from the compress module; a failed file goes on
 * uncompressed (null path).
 */
public class CompressEngine implements com.luck.picture.lib.engine.CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        // ignoreBy(100) sets Luban's size threshold in KB, below which a file is not compressed.
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            // Nothing needs doing when compression starts.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                // The source key lets PictureSelector match each result to the input it came from.
                call.onCallback(source, compressFile.getAbsolutePath());
            }

            @Override
            public void onError(String source, Throwable e) {
                call.onCallback(source, null);
            }
        }).launch();
    }
}
