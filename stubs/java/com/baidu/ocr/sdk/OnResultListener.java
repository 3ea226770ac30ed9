// Stand-in for Baidu OCR SDK (com.baidu.ocr.sdk), which no registry here serves: only the members this app calls.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Told the outcome of an OCR call, on the main thread.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
