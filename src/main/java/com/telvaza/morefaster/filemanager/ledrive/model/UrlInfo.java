package com.telvaza.morefaster.filemanager.ledrive.model;

/**
 * A URL handed between screens.
 */
public class UrlInfo {
    public String url;
}
