// Stand-in for com.byox.drawview.enums.DrawingCapture (DrawView library): the form DrawView.createCapture
// returns the drawing in.
package com.byox.drawview.enums;

public enum DrawingCapture {
    BITMAP
}
