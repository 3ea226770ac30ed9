// Stand-in for xUtils3 (org.xutils), which no registry here serves: only the members this app calls.
package org.xutils.image;

import android.widget.ImageView;

/**
 * How x.image().bind shows a picture: scale type, the drawables shown while loading and on
 * failure, an optional size limit, and whether decoded pictures are kept in memory.
 */
public class ImageOptions {

    ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_INSIDE;
    int loadingDrawableId;
    int failureDrawableId;
    boolean useMemCache = true;
    int width;
    int height;

    ImageOptions() {
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setImageScaleType(ImageView.ScaleType scaleType) {
            options.imageScaleType = scaleType;
            return this;
        }

        public Builder setLoadingDrawableId(int loadingDrawableId) {
            options.loadingDrawableId = loadingDrawableId;
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            options.failureDrawableId = failureDrawableId;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            options.useMemCache = useMemCache;
            return this;
        }

        /** Not acted on: BitmapFactory shows the first frame of a GIF either way. */
        public Builder setIgnoreGif(boolean ignoreGif) {
            return this;
        }

        /** The largest width and height (px) the picture is decoded at. */
        public Builder setSize(int width, int height) {
            options.width = width;
            options.height = height;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
