/*
 * Pairs a name with a long size in a mutable holder.
 */
package com.telvaza.morefaster.filemanager.le_model;

public class NamedSize{
    private String name;
    private long size;

    public NamedSize(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    /**
     * Takes an int that widens into the long field, so sizes above Integer.MAX_VALUE can only be
     * set through the constructor.
     */
    public void setSize(int size) {
        this.size = size;
    }
}
