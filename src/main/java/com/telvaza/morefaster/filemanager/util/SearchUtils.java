/*
 * Turns user search text into regular expressions and uses them to score and style file names.
 * rankFiles pairs each FileItem with a number from scoreFile. That number rewards terms that come
 * early in the query and that match the whole name or one of its ends. highlightMatches and
 * boldName build styled text for a result's name. toPattern builds a separate case-insensitive
 * bracket-class pattern from raw text. The scoring and highlighting paths instead escape dots,
 * turn '*' into '.*' and compile with CASE_INSENSITIVE.
 */
package com.telvaza.morefaster.filemanager.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;

import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.SearchQuery;
import com.telvaza.morefaster.filemanager.model.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class SearchUtils {
    private static final String TAG = "SearchHelper";

    /**
     * Wraps the toPattern result when matchAnyPosition is false, and is rewritten to ANY_SEQUENCE
     * when terms are compiled.
     */
    private static final String WILDCARD = "*";
    private static final String ANY_SEQUENCE = ".*";

    private SearchUtils() {
    }

    /**
     * Builds a case-insensitive pattern by turning each character into a bracket class. With
     * matchAnyPosition false, "ab" becomes "*[aA][bB]*". With it true, each '*' becomes ".*" and
     * the result is wrapped in ".*", so "a*b" becomes ".*[aA].*[bB].*". Null or empty gives "".
     */
    public static String toPattern(String str, boolean matchAnyPosition) {
        String pattern;
        if (str == null || str.length() == 0) {
            pattern = "";
        } else {
            if (matchAnyPosition) {
                str = replaceWildcards(str);
            }
            // The lower and upper forms are compared index by index, so a letter gives a
            // two-character class and any other character a one-character class. For example, "a1"
            // gives "[aA][1]". Both forms are assumed to be as long as the input.
            String low = str.toLowerCase(Locale.ROOT);
            String upp = str.toUpperCase(Locale.ROOT);
            StringBuffer res = new StringBuffer();
            for (int i = 0, n = low.length(); i < n; ++i) {
                char a = low.charAt(i);
                char b = upp.charAt(i);
                if (a != b) {
                    res.append(String.format("[%s%s]", a, b));
                } else if (a != '[' && a != ']' && a != ' ') {
                    res.append(String.format("[%s]", a));
                } else {
                    // Brackets and spaces are backslash-escaped inside their class, so "[" becomes
                    // "[\[]".
                    res.append(String.format("[\\%s]", a));
                }
            }
            // After replaceWildcards, each '*' follows a '.', and the loop turns that pair into
            // "[.][*]". The replace turns that back into ".*", so "a*b" ends up as
            // ".*[aA].*[bB].*".
            pattern = String.format("%s%s%s", matchAnyPosition ? ANY_SEQUENCE : WILDCARD,
                    matchAnyPosition ? res.toString().replace("[.][*]", ANY_SEQUENCE)
                            : res.toString(),
                    matchAnyPosition ? ANY_SEQUENCE : WILDCARD);
        }
        return pattern;
    }

    /**
     * Only '*' is rewritten, to ".*". Both other branches copy the character unchanged, and on any
     * exception the input is returned as is.
     */
    private static String replaceWildcards(String str) {
        String out = null;
        try {
            StringBuilder sb = new StringBuilder(str.length());
            for (int i = 0; i < str.length(); ++i) {
                char ch = str.charAt(i);
                if (Character.isLetterOrDigit(ch) || ch == ' ' || ch == '\'') {
                    sb.append(ch);
                } else if (ch == '*') {
                    sb.append(ANY_SEQUENCE);
                } else {
                    sb.append(ch);
                }
            }
            out = sb.toString();
        } catch (Exception e) {
            out = str;
        }
        return out;
    }

    public static CharSequence highlightMatches(SearchResult res, List<String> terms, int color) {
        String name = res.getFileItem().getName();
        CharSequence str = name;
        for (int i = 0, n = terms.size(); i < n; ++i) {
            String q = terms.get(i);
            // Dots are bracketed to match literally and '*' becomes '.*'. Other regex characters
            // pass through, and a term that fails to compile is skipped.
            q = q.replace(".", "[.]")
                    .replace(WILDCARD, ANY_SEQUENCE);
            Pattern pattern;
            try {
                pattern = Pattern.compile(q, Pattern.CASE_INSENSITIVE);
            } catch (PatternSyntaxException pse) {
                continue;
            }
            Matcher m = pattern.matcher(name);
            Spannable span = new SpannableString(name);
            // Only the first match of the first matching term is styled, because the loop breaks
            // there. When no term matches, the plain name String is returned rather than a
            // Spannable.
            if (m.find()) {
                span.setSpan(new BackgroundColorSpan(color), m.start(), m.end(), 0);
                span.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), 0);
                str = span;
                break;
            }
        }
        return str;
    }

    public static CharSequence boldName(SearchResult res) {
        String name = res.getFileItem().getName();
        CharSequence str = new SpannableString(name);
        ((Spannable) str).setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), 0);
        return str;
    }

    /**
     * Keeps the input order and does not sort. Each result carries its score so callers can order
     * by it.
     */
    public static List<SearchResult> rankFiles(List<FileItem> files, SearchQuery query) {
        List<SearchResult> result = new ArrayList<>(files.size());
        for (int i = 0, n = files.size(); i < n; ++i) {
            FileItem e = files.get(i);
            double rnk = scoreFile(e, query);
            result.add(new SearchResult(rnk, e));
        }
        return result;
    }

    /**
     * Starts at 1.0, so a name that matches no term scores 1. Each matching term adds posCoeff
     * times coeff. coeff is 3 for a whole-name match, 2 for a prefix or suffix, and 1 otherwise.
     * posCoeff is 3 for the first term and 2 for any other. For example, terms "rep" and "pdf"
     * against "report.pdf": "rep" is a prefix, giving 1+3*2=7; "pdf" is a suffix, giving 7+2*2=11.
     */
    public static double scoreFile(FileItem e, SearchQuery query) {
        double rank = 1.0;
        try {
            List<String> terms = query.getTerms();
            String fname = e.getName();
            for (int i = 0, n = terms.size(); i < n; ++i) {
                String q = terms.get(i);
                q = q.replace(".", "[.]")
                        .replace(WILDCARD, ANY_SEQUENCE);
                // A term that fails to compile throws out of the loop. The catch keeps the rank
                // reached so far, and later terms are not scored.
                Pattern pattern = Pattern.compile(q, Pattern.CASE_INSENSITIVE);
                Matcher m = pattern.matcher(fname);
                if (m.find()) {
                    double coeff = 1;
                    if (m.group().length() == fname.length()) {
                        coeff = 3;
                    } else if (fname.startsWith(m.group()) || fname.endsWith(m.group())) {
                        coeff = 2;
                    }
                    double posCoeff = 1;
                    if (i == 0) {
                        posCoeff = 3;
                    } else if (i != terms.size()) {
                        posCoeff = 2;
                    }
                    rank += posCoeff * coeff;
                }
            }
        } catch (Exception e1) {
        }
        return rank;
    }

}
