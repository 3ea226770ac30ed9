package com.ixvelia.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /**
     * The picture file the card camera writes and the OCR reads, in the app's private files.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
