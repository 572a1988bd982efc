package com.telvaza.morefaster.filemanager.model;

/**
 * A file found by a search with its relevance; the natural order puts the most relevant first.
 */
public class SearchResult implements Comparable<SearchResult> {
    private final double relevance;
    private final FileItem fileItem;

    public SearchResult(double relevance, FileItem fileItem) {
        this.relevance = relevance;
        this.fileItem = fileItem;
    }

    public double getRelevance() {
        return this.relevance;
    }

    public FileItem getFileItem() {
        return this.fileItem;
    }

    @Override
    public int compareTo(SearchResult another) {
        int result = Double.compare(another.relevance, this.relevance);
        if (result == 0) {
            result = this.fileItem.getName().compareTo(another.fileItem.getName());
        }
        return result;
    }
}
