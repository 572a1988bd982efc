/*
 * Text helpers for the file list: measuring and ellipsizing TextView text, choosing where a name
 * and its info text sit, checking names and paths, formatting dates, ordering names naturally and
 * coloring search matches. The layout methods read the screen width from the application's
 * WindowManager and convert ICON_PADDING and SPACING from dp through DensityUtils, while
 * MAX_NAME_WIDTH and MIN_GAP are used as raw numbers. compareNatural relies on foldCase and
 * digitRunLength. The shared dateFormat is built when the class loads, so the application instance
 * must exist before any member is first used.
 */
package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.SearchQuery;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLayoutUtil 
{
	
	
	/**
	 * 最大显示长度
	 */
	public static final int MAX_TOTAL_WIDTH =600;

	/**
	 * 最大name 显示长度
	 */
	public static final int MAX_NAME_WIDTH = 450;
	/**
	 * name、按钮之间最小间隔
	 */
	public static final int MIN_GAP = 60;
	/**
	 * 最大name ficon 以及笑脸长度
	 */
	public static final int MAX_PAIR_WIDTH = 540;
	
	/**
	 * 列表图标宽度 + 40(图标到小笑脸之间的间距) + 5(间隔) =45
	 */
	public static final int ICON_PADDING = 45;
	
	/**
	 * 小笑脸宽度+3+分割线
	 */
	public static final int SPACING = 12;
	/**
	 * 居中
	 */
	public static final int POS_CENTER =260;
	/**
	 * 居左显示
	 */
	public static final int POS_LEFT = 258;
	/**
	 * 居右显示
	 */
	public static final int POS_RIGHT = 259;
	
    /**
     * The pattern comes from the le_resource_item_time resource, read through the application
     * instance at class load, and the default locale at that moment fixes the formatting.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(FileManagerApplication.getInstance().getApplicationContext().getString(R.string.le_resource_item_time));
	
	/**
	 * 文字超长时以省略号代替
	 * @param view
	 * @param txt
	 * @param width
	 * @return
	 */
    static public String ellipsizeMiddle(TextView view,String txt,int width) {
        // The width is in pixels as measured by the view's paint; text that fits comes back whole,
        // otherwise characters are cut from the middle and an ellipsis takes their place.
        return (String)TextUtils.ellipsize(txt, view.getPaint(), width, TextUtils.TruncateAt.MIDDLE);
    }
	
    /**
     * 获取字符串宽度
     * @param view
     * @param text
     * @return
     */
    static public int measureTextWidth(TextView view,  String text) {
        return (int)(view.getPaint().measureText(text));
    }
    
    /**
     * 取得中间的的偏离值
     * @param context
     * @param view
     * @param text
     * @return
     */
    static public int centerOffset(Context context,TextView view, String text){
        WindowManager wm = (WindowManager) FileManagerApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int smallLogoWidth = DensityUtils.dpToPx(context, SPACING);
        int contentTxtWidth = smallLogoWidth + measureTextWidth(view, text);
        //in the center
        int iconWidth = DensityUtils.dpToPx(context, ICON_PADDING);
        // The block is the text plus SPACING; this centers it on the screen and subtracts
        // ICON_PADDING. With a 1080 px screen, SPACING at 36 px, text at 300 px and ICON_PADDING
        // at 135 px: (1080 - 336) / 2 - 135 = 237.
        return ((screenWidth - contentTxtWidth) / 2) - iconWidth;
    }
    
    
    /**
     * 控件显示位置
     * @param context
     * @param nameView
     * @param infoView
     * @param name
     * @param info
     * @return
     */
    static public int choosePosition(Context context,TextView nameView, TextView infoView, String name, String info){
    	int ret = -1;
    	WindowManager wm = (WindowManager) FileManagerApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    	int screenWidth = wm.getDefaultDisplay().getWidth();
    	int nameTxtWidth = measureTextWidth(nameView, name);
    	int iconWidth = DensityUtils.dpToPx(context, ICON_PADDING);
    	int smallLogoWidth = DensityUtils.dpToPx(context, SPACING);
    	int infoWidth = smallLogoWidth + measureTextWidth(infoView, info);
    	
    	// POS_LEFT when the icon, the name and half the info block fit in the left half of the
    	// screen. Example: screen 1080, icon 135, name 300, info 200 gives 135 + 300 + 100 = 535
    	// <= 540, so left. Otherwise only the info width decides: MAX_NAME_WIDTH - infoWidth >=
    	// MIN_GAP means infoWidth <= 390, giving POS_CENTER, and wider gives POS_RIGHT.
    	if((iconWidth + nameTxtWidth + infoWidth /2) <= (screenWidth /2)){
    		ret = POS_LEFT;
    	}
    	else {
			if(MAX_NAME_WIDTH -infoWidth >= MIN_GAP){
				
				ret = POS_CENTER;
			}
			else{
				ret = POS_RIGHT;
			}
		}
    	
    	return ret;
    }
    
    /**
     * 屏幕宽度
     * @param context
     * @return
     */
    static public int screenWidth(Context context){
    	WindowManager wm = (WindowManager) FileManagerApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    	return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Checks that the name contains none of the characters not allowed in file names.
     */
    static public boolean isValidFileName(String name){
	    // An empty name passes; each character is checked against the eight listed separators and
	    // wildcards, and the first hit ends the scan.
	    boolean ret = true;
	    for(int i =0; i < name.length();i++){
		    char c = name.charAt(i);
		    //Invalid chars 
		    if (c == '\\' ||
			    c == '/' ||
			    c == ':' ||
			    c == '*' ||
			    c == '?' ||
			    c == '<' ||
			    c == '>'||
			    c == '|') 
		    {
			    ret = false;
			    break;
		    }		
	    }
	    return ret;
    }

    /**
     * Check whether it is Empty string.
     */
     static public boolean isBlankString(String text){
    		  	   // Null and empty are blank, and so is text made only of spaces, tabs, carriage
    		  	   // returns and line feeds; any other character, including other Unicode
    		  	   // whitespace, makes the text non-blank.
    		  	   if((text == null) || ("".equals(text))) 
   	     {
   	         return true;
   	     }
   		  	   
   		  	   for (int i = 0; i < text.length(); i++) 
   		  	   {
   		      char c = text.charAt(i);
   		      if((c != ' ') && (c != '\t') && (c != '\r') &&  (c != '\n')) 
   		      {
   		  	 return false;
   		      }
   		  	   }
   		  	   return true;
    	  }	
     
    /**
     * Return parentDirectory of the informed name
     **/
    public static String parentDirectory(String caminho){
	    // Cuts at the last separator, so "/a/b" gives "/a". A path with no separator, or whose
	    // only separator is the leading one as in "/a", comes back unchanged rather than as the
	    // root.
	    int index = caminho.lastIndexOf(File.separator);

	    if(index == -1 || index == 0) 
	    {
	        return caminho;
	    }
	    return caminho.substring(0, index);
    }


	public static String formatDate(Date date)
	{
		// A null date gives null instead of a formatted string.
		String sDate=null;
		if(date!=null)
			sDate=dateFormat.format(date);
		return sDate;
	}
	
	public static long toDayNumber(Date d)
	{
		if(d==null)
			return 0;
		// Whole days since the epoch by integer division of the millisecond time, so days change
		// at midnight UTC: three days plus five hours gives 3. Null gives 0.
		long dl=d.getTime()/1000/60/60/24;
		return dl;
	}
	
    /**
     * Walks only the shorter length. At the first differing pair of digits, the longer digit run
     * wins, so numbers without leading zeros order by value; equal run lengths fall through to
     * comparing the two characters. Other differences compare case-folded characters, and an equal
     * prefix puts the shorter string first.
     */
    public static int compareNatural(String a, String b) {
		char[] ac = a.toCharArray();
		char[] bc = b.toCharArray();
		int lenA = ac.length;
		int lenB = bc.length;
		int m = Math.min(lenA, lenB);

		int i = 0, j = 0;
		while (i < m) {
			char ca = ac[i++];
			char cb = bc[j++];
			if (ca != cb) {
				if ((ca <= '9') && (ca >= '0') && (cb >= '0') && (cb <= '9')) {
					int da, db;

					// i and j already point past the differing digits, so the runs counted are the
					// digits that follow them. The longer string's scan is capped one past the
					// other run, enough to tell which is longer. Trace "a9" vs "a10": da = 0, ej =
					// 3, db = 1, so the result is -1.
					if (lenA <= lenB) {
						da = digitRunLength(i, lenA, ac);
						int ej = j + da + 1;
						if (ej >= lenB) {
							ej = lenB;
						}
						db = digitRunLength(j, ej, bc);
					} else {
						db = digitRunLength(j, lenB, bc);
						int ei = i + db + 1;
						if (ei >= lenA) {
							ei = lenA;
						}
						da = digitRunLength(i, ei, ac);
					}

					if (da != db) {
						return (da - db);
					}
				}

				// Reached when either character is not a digit or the digit runs have equal
				// length; here "F" and "f" fold to the same character and the walk continues.
				ca = foldCase(ca);
				cb = foldCase(cb);
				if (ca != cb) {
					return (ca - cb);
				}
			}
		}
		return (lenA - lenB);
	}

	private static char foldCase(char c) {
		// ASCII capitals become lowercase by adding 32 ('A' 65 becomes 'a' 97); other ASCII stays
		// as is, and non-ASCII goes to CharUtil.foldChar.
		if (c < 128) {
			if (('A' <= c) && (c <= 'Z')) {
				return (char) (c + 32);
			} else {
				return c;
			}
		}
		return CharUtil.foldChar(c);
	}
	

	// counts the digits from i on; a stopping non-digit is not counted
	private static int digitRunLength(int i, int len, char[] a) {
		for (int j = i; j < len; j++) {
			char c = a[j];
			if ((c > '9') || (c < '0')) {
				// For example, from index 0, "12a" gives 2 and "12" gives 2.
				return j - i;
			}
		}
		// No non-digit was found before len, so every position from i up to len is a digit.
		return len - i;
	}
	
	/**
	 * Only the first case-insensitive occurrence is colored with le_filemanager_color; with no
	 * match the SpannableString comes back without spans.
	 */
	public static CharSequence highlightMatch(String key,String value,Context context){
        try{
            SpannableString returnString = new SpannableString( value);
            // The key is matched literally. Any exception ends in the catch, which returns the
            // plain value.
            key = Pattern.quote(key);
            Pattern p = Pattern.compile(key, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(value);
            if (m.find(0)) {
            	if(m.start()==m.end()) {
            	}
            	returnString.setSpan(new ForegroundColorSpan(
            			context.getResources().getColor(R.color.le_filemanager_color)),
                 m.start(),m.end(), 0);
            }

            return  returnString;
        }catch(Exception e){}
        return  value;
    }
	public static CharSequence highlightMatchInRange(String key,String value,Context context,int start,int end){
        try{
            SpannableString returnString = new SpannableString( value);
            key = Pattern.quote(key);
            Pattern p = Pattern.compile(key, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(value);
            if (m.find(0)) {
            	if(m.start()==m.end()) {
            	}
            	
            	// The first match is placed against the range: starting after start and ending by
            	// end colors the whole range; starting inside but running past end colors from
            	// start to the match end; anything else colors just the match. With "abcdef", key
            	// "cd", start 1 and end 5, the match 2..4 is inside, so 1..5, "bcde", is colored.
            	if(m.start()>start && m.end()<=end){
            		returnString.setSpan(new ForegroundColorSpan(
                    			context.getResources().getColor(R.color.le_filemanager_color)),
            				start,end, 0);
            	}
            	else if(m.start()>start && m.start()<end && m.end()>end){
            		returnString.setSpan(new ForegroundColorSpan(
                			context.getResources().getColor(R.color.le_filemanager_color)),
        				start,m.end(), 0);
            	}
            	else{
            		returnString.setSpan(new ForegroundColorSpan(
                        			context.getResources().getColor(R.color.le_filemanager_color)),
                         m.start(),m.end(), 0);
            	}
            }

            return  returnString;
        }catch(Exception e){}
        return  value;
    }
	
	 public static String[] namesOf(String contentTerm, SearchQuery q) {
		    // One pattern per query term, in term order, each made by SearchUtils.toPattern with
		    // true.
		    String[] like = new String[q.getTermCount()];
		    for (int i = 0, n = q.getTermCount(); i < n; i++){
				like[i] = SearchUtils.toPattern(q.getTerm(i),true);
			}
		    return like;
		  }
	
	public static String formatThaiDate(Date date){
		String thaiDate = null;
				
		String language = Locale.getDefault().getCountry();
		// Gives null unless the default locale's country code equals "th" ignoring case; the date
		// is read only inside this branch.
		if(language.equalsIgnoreCase("th")){
			
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(date);
			StringBuilder thaiDateBuilder = new StringBuilder();				
			int year = gc.get(Calendar.YEAR);
			// The Thai solar calendar counts years 543 ahead of the Gregorian one, so Gregorian
			// year Y is shown as Y + 543.
			year += 543;
			int month = gc.get(Calendar.MONTH);
			// Calendar months count from 0, so one is added before matching the cases 1 to 12.
			month++;
			int day = gc.get(Calendar.DATE);
			int hour = gc.get(Calendar.HOUR_OF_DAY);
			int min = gc.get(Calendar.MINUTE);
			int sec = gc.get(Calendar.SECOND);
			
			String monthName = null;
			switch(month){
				case 1:
					monthName = "ม.ค.";				
					break;
				case 2:
					monthName = "ก.พ.";
					break;
				case 3:
					monthName = "มี.ค.";
					break;
				case 4:
					monthName = "เม.ย.";
					break;
				case 5:
					monthName = "พ.ค.";
					break;
				case 6:
					monthName = "มิ.ย.";
					break;
				case 7:
					monthName = "ก.ค.";
					break;
				case 8:
					monthName = "ส.ค.";
					break;
				case 9:
					monthName = "ก.ย.";
					break;
				case 10:
					monthName = "ต.ค.";
					break;
				case 11:
					monthName = "พ.ย.";
					break;
				case 12:
					monthName = "ธ.ค.";
					break;
				default:
					monthName = month + "";
			}
			// Fields are joined by tabs and the time parts are not zero-padded, so 9 hours, 5
			// minutes and 3 seconds print as 9:5:3.
			thaiDateBuilder.append(day).append("\t").append(monthName).append("\t").append(year);
			thaiDateBuilder.append("\t").append(hour).append(":").append(min).append(":").append(sec);
			thaiDate = thaiDateBuilder.toString();
		}
		return thaiDate;
	}
}
