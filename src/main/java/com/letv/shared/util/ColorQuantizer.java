/*
 * Reduces an array of ARGB pixels to a palette of at most k colors using a median-cut scheme. The
 * constructor first builds a histogram of distinct RGB values with their pixel counts and stores
 * it in mHistogram, which the inner ColorBox instances read and reorder. If there are no more
 * distinct colors than k, the histogram itself becomes the palette. Otherwise, boxes over index
 * ranges of that array are split along their widest channel at the population median until there
 * are k boxes or none can split, and each box's population-weighted average becomes one palette
 * entry. mapPixels then replaces each pixel by its nearest palette color.
 */
package com.letv.shared.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ColorQuantizer {
    private static final String LOG_TAG = ColorQuantizer.class.getSimpleName();

    /**
     * Filled by quantize; ColorBox sorting reorders slices of it in place, so after quantization
     * its order no longer follows the histogram's sorted color order.
     */
    private ColorEntry[] mHistogram = null;
    private ColorEntry[] mPalette = null;

    public ColorQuantizer(int[] pixels, int k) {
        mPalette = quantize(pixels, k);
    }

    public int getPaletteSize() {
        return mPalette.length;
    }

    public ColorEntry[] getPalette() {
        return mPalette;
    }

    /**
     * Example: 5 distinct colors with k 8 return all 5 entries with their counts; with k 3 the
     * single box over all 5 is split twice, giving 3 averaged entries. An empty pixel array gives
     * h 0 and an empty palette for any k of zero or more.
     */
    ColorEntry[] quantize(int pixels[], int k) {
        ColorHistogram histogram = new ColorHistogram(pixels);
        int h = histogram.size();
        mHistogram = new ColorEntry[h];
        for (int i = 0; i < h; i++) {
            int rgb = histogram.getColor(i);
            int count = histogram.getCount(i);
            mHistogram[i] = new ColorEntry(rgb, count);
        }

        if (h <= k) {
            return mHistogram;
        }

        ColorBox box = new ColorBox(0, h - 1, 0);
        List<ColorBox> colorBoxes = new ArrayList<ColorBox>();
        colorBoxes.add(box);

        int boxes = 1;
        boolean complete = false;
        // Stops early once no box spans three or more entries, so the palette can hold fewer than
        // k colors even when h > k.
        while (boxes < k && !complete) {
            ColorBox boxToSplit = findSplittableBox(colorBoxes);
            if (boxToSplit != null) {
                // split shrinks boxToSplit in place and returns its upper part, so the list keeps
                // covering every mHistogram index exactly once.
                colorBoxes.add(boxToSplit.split());
                boxes++;
            } else {
                complete = true;
            }
        }

        return buildPalette(colorBoxes);
    }

    /**
     * Overwrites the array in place; Color.rgb makes every result opaque, so source alpha is lost.
     */
    public void mapPixels(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            ColorEntry entry = findNearestEntry(pixels[i]);
            pixels[i] = Color.rgb(entry.red, entry.green, entry.blue);
        }
    }

    ColorEntry findNearestEntry(int rgb) {
        int i = findNearestIndex(rgb);
        return mPalette[i];
    }

    /**
     * Linear scan by squared RGB distance; strict less-than keeps the earliest entry on a tie.
     */
    int findNearestIndex(int rgb) {
        int index = 0;
        int r = Color.red(rgb);
        int g = Color.green(rgb);
        int b = Color.blue(rgb);

        int mindist = Integer.MAX_VALUE;
        int l = mPalette.length;
        for (int i = 0; i < l; i++) {
            int distsq = mPalette[i].distanceSquared(r, g, b);
            if (distsq < mindist) {
                mindist = distsq;
                index = i;
            }
        }
        return index;
    }

    /**
     * Chooses the least-split box that still covers at least three entries; on equal levels the
     * first in list order wins, so splitting proceeds level by level.
     */
    private ColorBox findSplittableBox(List<ColorBox> colorBoxes) {
        ColorBox result = null;
        int minlevel = Integer.MAX_VALUE;
        for (ColorBox box : colorBoxes) {
            if (box.getRange() >= 2) {
                if (box.level < minlevel) {
                    minlevel = box.level;
                    result = box;
                }
            }
        }
        return result;
    }

    private ColorEntry[] buildPalette(List<ColorBox> colorBoxes) {
        ColorEntry[] palette = new ColorEntry[colorBoxes.size()];
        int k = 0;
        for (ColorBox box : colorBoxes) {
            palette[k++] = box.average();
        }
        return palette;
    }

    static class ColorHistogram {
        int[] colors = null;
        int[] counts = null;

        ColorHistogram(int[] pixels) {
            int n = pixels.length;
            int[] work = new int[n];
            for (int i = 0; i < n; i++) {
                // Masking drops the alpha byte, so pixels that differ only in alpha count as one
                // color, and it leaves every value non-negative.
                work[i] = 0xffffff & pixels[i];
            }

            Arrays.sort(work);

            // First pass counts distinct values in the sorted copy; -1 is a safe starting sentinel
            // because no masked value is negative. Example: sorted [0x0000ff, 0xff0000, 0xff0000]
            // ends with u = 1.
            int u = -1;
            int prev = -1;
            for (int i = 0; i < work.length; i++) {
                if (work[i] != prev) {
                    u++;
                    prev = work[i];
                }
            }

            // Second pass fills the arrays; the same example gives colors [0x0000ff, 0xff0000] and
            // counts [1, 2].
            colors = new int[u + 1];
            counts = new int[u + 1];
            int index = -1;
            prev = -1;
            for (int i = 0; i < work.length; i++) {
                if (work[i] != prev) {
                    index++;
                    prev = work[i];
                    colors[index] = prev;
                    counts[index] = 1;
                } else {
                    counts[index]++;
                }
            }
        }

        public int size() {
            return colors == null ? 0 : colors.length;
        }

        public int getColor(int index) {
            return colors[index];
        }

        public int getCount(int index) {
            return counts[index];
        }
    }

    /**
     * Each channel carries a comparator that orders ColorEntry values by that channel alone;
     * subtracting two 0..255 values cannot overflow.
     */
    static enum ColorChannel {
        RED(new RedComparator()),
        GREEN(new GreenComparator()),
        BLUE(new BlueComparator());

        public final Comparator<ColorEntry> comparator;

        private ColorChannel(Comparator<ColorEntry> comparator) {
            this.comparator = comparator;
        }
    }

    static class RedComparator implements Comparator {
        public int compare(Object lhs, Object rhs) {
            return compareEntries((ColorEntry) lhs, (ColorEntry) rhs);
        }

        public int compareEntries(ColorEntry lhs, ColorEntry rhs) {
            return lhs.red - rhs.red;
        }
    }

    static class GreenComparator implements Comparator {
        public int compare(Object lhs, Object rhs) {
            return compareEntries((ColorEntry) lhs, (ColorEntry) rhs);
        }

        public int compareEntries(ColorEntry lhs, ColorEntry rhs) {
            return lhs.green - rhs.green;
        }
    }

    static class BlueComparator implements Comparator {
        public int compare(Object lhs, Object rhs) {
            return compareEntries((ColorEntry) lhs, (ColorEntry) rhs);
        }

        public int compareEntries(ColorEntry lhs, ColorEntry rhs) {
            return lhs.blue - rhs.blue;
        }
    }

    /**
     * Covers the inclusive index range lowerIndex..upperIndex of mHistogram. Boxes partition that
     * array.
     */
    class ColorBox {
        int lowerIndex = 0;
        int upperIndex = -1;
        int count = 0;
        /**
         * Number of splits along this box's lineage; findSplittableBox prefers lower values.
         */
        int level;

        int redMin;
        int redMax;
        int greenMin;
        int greenMax;
        int blueMin;
        int blueMax;

        ColorBox(int lower, int upper, int level) {
            this.lowerIndex = lower;
            this.upperIndex = upper;
            this.level = level;
            updateBounds();
        }

        int getRange() {
            return upperIndex - lowerIndex;
        }

        void updateBounds() {
            // Min starts at 255 and max at 0 so the first entry sets both; count is rebuilt from
            // scratch on every call.
            redMin =  255;
            redMax  = 0;
            greenMin =  255;
            greenMax  = 0;
            blueMin =  255;
            blueMax  = 0;
            count = 0;
            for (int i = lowerIndex; i <= upperIndex; i++) {
                ColorEntry color = mHistogram[i];
                count += color.population;
                int r = color.red;
                int g = color.green;
                int b = color.blue;
                if (r > redMax){
                    redMax = r;
                }
                if (r < redMin){
                    redMin = r;
                }
                if (g > greenMax){
                    greenMax = g;
                }
                if (g < greenMin){
                    greenMin = g;
                }
                if (b > blueMax){
                    blueMax = b;
                }
                if (b < blueMin){
                    blueMin = b;
                }
            }
        }

        /**
         * Keeps the lower part of the median cut in this box and returns the upper part, both at
         * level + 1; null for a box spanning fewer than three entries.
         */
        ColorBox split() {
            if (getRange() < 2) {
                return null;
            } else {
                ColorChannel splitColor = getLongestChannel();
                int cut = findMedianCut(splitColor);
                ColorBox newbox = new ColorBox(cut + 1, upperIndex, level + 1);
                upperIndex = cut;
                level = level + 1;
                updateBounds();
                return newbox;
            }
        }

        /**
         * Ties favor blue, then green: red and green spans of 10 with blue 5 pick green, and three
         * equal spans pick blue.
         */
        ColorChannel getLongestChannel() {
            int rlen = redMax - redMin;
            int glen = greenMax - greenMin;
            int blen = blueMax - blueMin;
            return (blen >= rlen) && (blen >= glen) ?
                    ColorChannel.BLUE :
                    (glen >= rlen) && (glen >= blen) ? ColorChannel.GREEN : ColorChannel.RED;
        }

        int findMedianCut(ColorChannel component) {
            // Only this box's slice is sorted, so entries of the other boxes stay in place and
            // their index ranges remain valid.
            Arrays.sort(mHistogram, lowerIndex, upperIndex + 1, component.comparator);
            // Half the box population, rounded down: a count of 7 gives m = 3.
            int m = count / 2;
            int i = lowerIndex;
            int sum = 0;
            // Returns the first index where the cumulative population reaches half. Example:
            // populations [5, 1, 1] give m = 3 and a cut at the first entry. If half is not
            // reached before the second-to-last entry, returns upperIndex - 1.
            for (i = lowerIndex; i < upperIndex - 1; i++){
                sum += mHistogram[i].population;
                if (sum >= m){
                    return i;
                }
            }
            return i;
        }

        /**
         * Sums are kept in long so a large population times 255 cannot overflow int. Example: red
         * 10 with population 1 and red 20 with population 2 give 50 / 3 = 16.67, rounded to 17.
         */
        ColorEntry average() {
            long redSum = 0;
            long greenSum = 0;
            long blueSum = 0;
            int totalCount = 0;
            for (int i = lowerIndex; i <= upperIndex; i++) {
                ColorEntry color = mHistogram[i];
                int pop = color.population;
                redSum += (long) pop * color.red;
                greenSum += (long) pop * color.green;
                blueSum += (long) pop * color.blue;
                totalCount += pop;
            }
            // Adding 0.5 before truncating rounds to the nearest value; boxes produced by split
            // each cover at least one entry with a positive count, so totalCount is positive
            // there.
            int red = (int) (redSum / (double) totalCount + 0.5);
            int green = (int) (greenSum / (double) totalCount + 0.5);
            int blue = (int) (blueSum / (double) totalCount + 0.5);

            return new ColorEntry(red, green, blue, totalCount);
        }

        public String toString() {
            String r = getClass().getSimpleName();
            r += " lower=" + lowerIndex + " upper=" + upperIndex;
            r += " count=" + count + " level=" + level;
            r += " rmin=" + redMin + " rmax=" + redMax;
            r += " gmin=" + greenMin + " gmax=" + greenMax;
            r += " bmin=" + blueMin + " bmax=" + blueMax;
            r += " bmin=" + blueMin + " bmax=" + blueMax;
            return r;
        }
    }

    public static class ColorEntry {
        private final int red;
        private final int green;
        private final int blue;
        private final int population;
        /**
         * Filled lazily by getHsv; later calls return this same array.
         */
        private float[] hsv;

        ColorEntry(int color, int population) {
            this.red = Color.red(color);
            this.green = Color.green(color);
            this.blue = Color.blue(color);
            this.population = population;
        }

        ColorEntry(int red, int green, int blue, int population) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.population = population;
        }

        public int getRgb() {
            return Color.rgb(red, green, blue);
        }

        public float[] getHsv() {
            if (hsv == null) {
                hsv = new float[3];
                Color.RGBToHSV(red, green, blue, hsv);
            }
            return hsv;
        }

        public int getCount() {
            return population;
        }

        /**
         * Squared distance avoids a square root; the largest possible value, 3 * 255 * 255 =
         * 195075, fits easily in an int.
         */
        int distanceSquared(int r, int g, int b) {
            r = red - r;
            g = green - g;
            b = blue - b;
            return r * r + g * g + b * b;
        }

        @Override
        public String toString() {
            return new StringBuilder(getClass().getSimpleName())
                    .append(" #").append(Integer.toHexString(getRgb()))
                    .append(". count: ").append(population).toString();
        }
    }
}
