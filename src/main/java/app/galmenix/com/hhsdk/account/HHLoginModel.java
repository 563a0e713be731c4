/*
 * Plain session holder that AccountCache stores as JSON; getCacheUUID gives 0 when none is stored.
 */
package app.galmenix.com.hhsdk.account;

import java.io.Serializable;

/**
 * The login session: uuid and userToken go with every request that needs the user, videoToken
 * logs in to the call service.
 */
public class HHLoginModel implements Serializable {
    public long uuid;
    public String userToken;
    public String videoToken;
}
