// Stand-in for Huawei HMS ML Kit's MLImageSegmentationSetting (not served): the analyzer's settings.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    /**
     * Stored here but never read, so this stub's analyzer ignores the type, unlike HMS ML Kit,
     * where it selects the kind of segmentation.
     */
    private final int analyzerType;

    private MLImageSegmentationSetting(int analyzerType) {
        this.analyzerType = analyzerType;
    }

    public static class Factory {
        private int analyzerType;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType);
        }
    }
}
