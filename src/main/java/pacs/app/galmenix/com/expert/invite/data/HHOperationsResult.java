/*
 * Reply wrapper: a list of contacts, each holding only a mobile number.
 */
package pacs.app.galmenix.com.expert.invite.data;

import java.util.List;

/**
 * The operations staff to notify about an invitation.
 */
public class HHOperationsResult {
    public static class HHOperation {
        public String mobile;
    }

    public List<HHOperation> operations;
}
