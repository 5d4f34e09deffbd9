/*
 * Returns the channel id by reading the channel string resource through the application context on
 * each call.
 */
package noval.reader.lfive.entity;

import noval.reader.lfive.App;
import noval.reader.lfive.R;

/**
 * 渠道号
 */
public class ChannelIdConfig {

    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
