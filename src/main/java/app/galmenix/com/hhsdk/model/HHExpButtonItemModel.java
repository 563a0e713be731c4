/*
 * Serializable holder of a label and its target, with no checks on either.
 */
package app.galmenix.com.hhsdk.model;

import java.io.Serializable;

/**
 * A button on an expert's page that opens url in the browser.
 */
public class HHExpButtonItemModel implements Serializable {
    public String title;
    public String url;
}
