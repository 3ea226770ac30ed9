// Stand-in for Baidu OCR SDK (com.baidu.ocr.sdk), which no registry here serves: only the members this app calls.
package com.baidu.ocr.sdk.exception;

/**
 * Why an OCR call failed.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
