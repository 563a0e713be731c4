// Stand-in for ijkplayer's IjkMediaPlayer (ijkplayer is not served; its native decoder could not load in a JVM):
// keeps the media path and the options set per category.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Only records the options and the path, and plays nothing; ijkplayer's own class passes both to
 * its native player.
 */
public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Map<String, String> options = new HashMap<>();
    private String dataSource;

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setDataSource(String path) {
        dataSource = path;
    }
}
