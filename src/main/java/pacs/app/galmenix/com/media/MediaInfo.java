package pacs.app.galmenix.com.media;

public class MediaInfo {
    public String url;
    public String text;
}
