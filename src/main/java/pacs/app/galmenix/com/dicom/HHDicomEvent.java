/*
 * Wraps one viewer event type: automatic playback has finished, or a line was drawn successfully.
 */
package pacs.app.galmenix.com.dicom;

public class HHDicomEvent {

    public enum HHDicomEventType {
        dicomAutoStopPlay, //自动播放完成
        dicomDrawSuccess   // 画线成功
    }

    public HHDicomEventType eventType;

    public HHDicomEvent(HHDicomEventType eventType) {
        this.eventType = eventType;
    }
}
