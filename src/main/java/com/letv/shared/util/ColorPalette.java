/*
 * Reads every pixel of a bitmap and quantizes them with ColorQuantizer into at most maxColor
 * swatches, with maxColor raised to at least 4. It then ranks the swatches by a score mixing
 * chroma (saturation times value, weight 2) and population relative to the largest swatch (weight
 * 1). The ranked copy backs all getters: the first entry is the dominant color. The non-white and
 * non-black getters walk down the ranking and fall back to the first entry.
 */
package com.letv.shared.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.Comparator;

public class ColorPalette {
	private final ColorQuantizer.ColorEntry[] rawSwatches;
	private final ColorQuantizer.ColorEntry[] sortedSwatches;

	public ColorPalette(Bitmap b) {
		this(b, 16);
	}

	public ColorPalette(Bitmap b, int maxColor) {
		final int w = b.getWidth();
		final int h = b.getHeight();
		final int[] pixels = new int[w * h];
		b.getPixels(pixels, 0, w, 0, 0, w, h);
		if (maxColor < 4) {
			maxColor = 4;
		}
		ColorQuantizer quantizer = new ColorQuantizer(pixels, maxColor);
		this.rawSwatches = quantizer.getPalette();
		this.sortedSwatches = sortByScore(this.rawSwatches);
	}

	/**
	 * Expects at least one swatch, since the maximum count is seeded from index 0.
	 */
	private static ColorQuantizer.ColorEntry[] sortByScore(
			final ColorQuantizer.ColorEntry[] swatches) {
		ColorQuantizer.ColorEntry[] result = Arrays.copyOf(swatches,
				swatches.length);

		float maxCount = swatches[0].getCount();
		for (ColorQuantizer.ColorEntry swatch : result) {
			if (swatch.getCount() > maxCount) {
				maxCount = swatch.getCount();
			}
		}
		final float finalMaxCount = maxCount;

		Arrays.sort(result,
				new Comparator<ColorQuantizer.ColorEntry>() {
					@Override
					public int compare(ColorQuantizer.ColorEntry lhs, ColorQuantizer.ColorEntry rhs) {
						return compareEntries(lhs, rhs);
					}

					public int compareEntries(ColorQuantizer.ColorEntry lhs,
							ColorQuantizer.ColorEntry rhs) {
						float l = scoreSwatch(lhs, finalMaxCount);
						float r = scoreSwatch(rhs, finalMaxCount);
						// Higher scores sort first, giving descending order.
						return (l < r) ? 1 : (l > r) ? -1 : 0;
					}
				});

		return result;
	}

	private static float scoreSwatch(final ColorQuantizer.ColorEntry swatch,
			final float maxCount) {
		// Example: chroma 0.5 with count 50 of max 100 scores (0.5*2 + 0.5*1)/3 = 0.5. Chroma 0.9
		// with count 10 scores (1.8 + 0.1)/3 ≈ 0.63, so the rarer, more vivid color ranks higher.
		return weightedAverage(getChromaScore(swatch), 2f, swatch.getCount()
				/ maxCount, 1f);
	}

	public static final float getChromaScore(final ColorQuantizer.ColorEntry colorEntry) {
		float[] hsv = colorEntry.getHsv();
		return hsv[1] * hsv[2];
	}

	/**
	 * Arguments alternate value, weight. A zero total weight divides by zero in float, giving NaN
	 * or infinity.
	 */
	public static float weightedAverage(final float... items) {
		float sum = 0;
		assert items.length % 2 == 0;
		float sumWeight = 0;
		for (int i = 0; i < items.length; i += 2) {
			final float value = items[i];
			final float weight = items[i + 1];
			sum += value * weight;
			sumWeight += weight;
		}
		return sum / sumWeight;
	}

	/**
	 * Returns all of the swatches which make up the palette.
	 */
	public ColorQuantizer.ColorEntry[] getSwatches() {
		// Returns a copy of the array so callers cannot reorder the ranking; the entries
		// themselves are shared.
		return Arrays.copyOf(sortedSwatches, sortedSwatches.length);
	}

	/**
	 * Returns the dominant (primary) color in the palette.
	 */
	public int getDominantColor() {
		return sortedSwatches[0].getRgb();
	}

	/**
	 * If every swatch counts as white, the top-ranked one is returned anyway.
	 */
	public int getNonWhiteColor() {
		for(ColorQuantizer.ColorEntry entry : sortedSwatches){
			if(isWhite(entry.getRgb())){
				continue;
			}else{
				return entry.getRgb();
			}
		}
		return sortedSwatches[0].getRgb();
	}
	
	public int getNonBlackColor() {
		for(ColorQuantizer.ColorEntry entry : sortedSwatches){
			if(isBlack(entry.getRgb())){
				continue;
			}else{
				return entry.getRgb();
			}
		}

		return sortedSwatches[0].getRgb();
	}

	boolean isWhite(int color) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		// White here means each channel is in 244..255.
		return (red >= 244) && (green >= 244) && (blue >= 244);
	}
	
	boolean isBlack(int color) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		// Black here means each channel is in 0..10.
		return (red <= 10) && (green <= 10) && (blue <= 10);
	}
}
