// Stand-in for Baidu OCR SDK (com.baidu.ocr.sdk), which no registry here serves: only the members this app calls.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

/**
 * The OCR client. Initialising with an API key and secret key gives a token made from them; no
 * recognition service is reachable from this machine, so recognizing a bank card always reports
 * an OCRError. Listeners are told on the main thread.
 */
public final class OCR {

    private static OCR instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String token;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (ak == null || ak.length() == 0 || sk == null || sk.length() == 0) {
            fail(listener, new OCRError("API key and secret key are needed"));
            return;
        }
        token = "local." + Integer.toHexString((ak + ":" + sk).hashCode());
        final AccessToken result = new AccessToken(token);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        if (params == null || params.getImageFile() == null || !params.getImageFile().isFile()) {
            fail(listener, new OCRError("no image file to recognize"));
        } else if (token == null) {
            fail(listener, new OCRError("access token not initialised"));
        } else {
            fail(listener, new OCRError("no OCR service on this machine: nothing recognized"));
        }
    }

    private <T> void fail(final OnResultListener<T> listener, final OCRError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
