// Stand-in for Huawei HMS ML Kit's MLImageSegmentationAnalyzer (not served; the real one runs an on-device model).
// It separates the foreground from a plain ground by the frame's own pixels: the ground is the commonest colour met
// at the picture's border (or at the edge of its transparent margin), and every pixel reachable from the border
// through transparent pixels or pixels close to that colour is cleared. It answers on a worker thread through a Task.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLImageSegmentationAnalyzer {
    private static final int TOLERANCE = 48;
    private final MLImageSegmentationSetting setting;
    private volatile boolean stopped;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        TaskCompletionSource<MLImageSegmentation> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                if (stopped) {
                    throw new IllegalStateException("analyzer stopped");
                }
                source.setResult(new MLImageSegmentation(foreground(frame.readBitmap())));
            } catch (RuntimeException e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }

    public void stop() throws IOException {
        stopped = true;
    }

    static Bitmap foreground(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        boolean[] ground = new boolean[px.length];
        int[] queue = new int[px.length];
        int tail = 0;
        int[] count = new int[4096];
        long[] sum = new long[4096 * 3];
        // Pass 1: the transparent margin reachable from the border; the opaque pixels met are the ground's candidates.
        for (int i = 0; i < px.length; i++) {
            int x = i % w;
            int y = i / w;
            if (x != 0 && y != 0 && x != w - 1 && y != h - 1) {
                continue;
            }
            if (Color.alpha(px[i]) < 128) {
                ground[i] = true;
                queue[tail++] = i;
            } else {
                tally(px[i], count, sum);
            }
        }
        for (int head = 0; head < tail; head++) {
            for (int n : neighbours(queue[head], w, h)) {
                if (n < 0 || ground[n]) {
                    continue;
                }
                if (Color.alpha(px[n]) < 128) {
                    ground[n] = true;
                    queue[tail++] = n;
                } else {
                    tally(px[n], count, sum);
                }
            }
        }
        int best = 0;
        for (int b = 1; b < count.length; b++) {
            if (count[b] > count[best]) {
                best = b;
            }
        }
        if (count[best] > 0) {
            int r = (int) (sum[best * 3] / count[best]);
            int g = (int) (sum[best * 3 + 1] / count[best]);
            int bl = (int) (sum[best * 3 + 2] / count[best]);
            // Pass 2: grow the ground from the border and the margin through pixels close to the ground colour.
            for (int i = 0; i < px.length; i++) {
                int x = i % w;
                int y = i / w;
                if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && !ground[i] && close(px[i], r, g, bl)) {
                    ground[i] = true;
                    queue[tail++] = i;
                }
            }
            for (int head = 0; head < tail; head++) {
                for (int n : neighbours(queue[head], w, h)) {
                    if (n >= 0 && !ground[n] && (Color.alpha(px[n]) < 128 || close(px[n], r, g, bl))) {
                        ground[n] = true;
                        queue[tail++] = n;
                    }
                }
            }
        }
        for (int i = 0; i < px.length; i++) {
            if (ground[i]) {
                px[i] = 0;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static void tally(int c, int[] count, long[] sum) {
        int b = (Color.red(c) >> 4) << 8 | (Color.green(c) >> 4) << 4 | Color.blue(c) >> 4;
        count[b]++;
        sum[b * 3] += Color.red(c);
        sum[b * 3 + 1] += Color.green(c);
        sum[b * 3 + 2] += Color.blue(c);
    }

    private static boolean close(int c, int r, int g, int b) {
        return Math.abs(Color.red(c) - r) <= TOLERANCE && Math.abs(Color.green(c) - g) <= TOLERANCE
                && Math.abs(Color.blue(c) - b) <= TOLERANCE;
    }

    private static int[] neighbours(int i, int w, int h) {
        int x = i % w;
        int y = i / w;
        return new int[]{x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
    }
}
