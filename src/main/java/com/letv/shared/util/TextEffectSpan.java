/*
 * Holds an effect mode, a spacing and a start/end range as public fields. updateDrawState leaves
 * the paint unchanged, so any shadow or outline effect must be applied by code that reads these
 * fields.
 */
package com.letv.shared.util;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextEffectSpan extends CharacterStyle
{

	@Override
	public void updateDrawState(TextPaint tp) {
		
	}
	
	//text effect
	public int mode = 0;
	
	//spacing
	public float spacing = 0;
	
	//range
	public int start;
	public int end;
	
	//effect modes
	public static final int MODE_SHADOW = 1;
	public static final int MODE_OUTLINE = 2;
	
	public TextEffectSpan(int mode,int start,int end){
		this.mode = mode;
		this.start = start;
		this.end = end;
	}
}
