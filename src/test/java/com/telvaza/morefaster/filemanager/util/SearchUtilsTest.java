package com.telvaza.morefaster.filemanager.util;

import static org.junit.Assert.assertEquals;

import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FileKind;
import com.telvaza.morefaster.filemanager.model.SearchQuery;
import com.telvaza.morefaster.filemanager.model.SearchResult;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchUtilsTest {
    private static FileItem file(String name) {
        return new FileItem(name, "/sdcard", null, null, FileKind.FILE, 0, null, null, null);
    }

    @Test
    public void queryTermsRankWholeNameMatchesFirstAndMissesLast() {
        SearchQuery query = new SearchQuery().withTerms(Arrays.asList("report*.pdf"));
        List<SearchResult> results = SearchUtils.rankFiles(
                Arrays.asList(file("photo.jpg"), file("old_report.pdf.bak"), file("report2.pdf")), query);

        assertEquals(1.0, results.get(0).getRelevance(), 0);
        Collections.sort(results);
        assertEquals("report2.pdf", results.get(0).getFileItem().getName());
        assertEquals("old_report.pdf.bak", results.get(1).getFileItem().getName());
        assertEquals("photo.jpg", results.get(2).getFileItem().getName());
    }
}
