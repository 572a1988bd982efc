package com.telvaza.morefaster.filemanager.model;

/**
 * The kind of a listing entry, with the symbol a long listing shows for it.
 */
public enum FileKind {
    FILE('-'),
    DIRECTORY('d'),
    LINK('l'),
    OTHER('?');

    private final char symbol;

    FileKind(char symbol) {
        this.symbol = symbol;
    }

    public char getSymbol() {
        return this.symbol;
    }
}
