package com.zenreria.td.webview_plugin.html2bitmap;

/** Created by fullScreenShot before each capture. */
public class Html2Bitmap {
}
