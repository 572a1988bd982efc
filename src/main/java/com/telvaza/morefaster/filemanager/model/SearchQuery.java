package com.telvaza.morefaster.filemanager.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The terms of a search; a term may hold '*' wildcards.
 */
public class SearchQuery implements Serializable {
    private static final long serialVersionUID = 3051428434374087971L;

    private final List<String> terms = new ArrayList<String>();

    /**
     * Replaces the terms with the given ones.
     */
    public SearchQuery withTerms(List<String> terms) {
        this.terms.clear();
        this.terms.addAll(terms);
        return this;
    }

    public List<String> getTerms() {
        return this.terms;
    }

    public int getTermCount() {
        return this.terms.size();
    }

    public String getTerm(int index) {
        return this.terms.get(index);
    }
}
